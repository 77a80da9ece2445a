/*
 * A dialog that cannot be dismissed, offering to buy or exit. BuyClickListener handles the first
 * button, UnlicensedExitListener finishes the activity, and UnlicensedKeyListener finishes it on
 * any key.
 */
package com.norderio.thecatapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class UnlicensedDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The fragment's own cancelable flag is the one DialogFragment applies to the dialog it
		// shows, overriding the builder's setting.
		setCancelable(false);
		
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.unlicensed_application)
		       .setMessage(R.string.unlice_app_alert_text)
		       .setPositiveButton(R.string.buy,
		    		   new BuyClickListener(this))
		       .setNegativeButton(R.string.exit,
		    		   new UnlicensedExitListener(this)).setCancelable(false)
		    		   .setOnKeyListener(new UnlicensedKeyListener(this));
		    		return builder.create();
	}
	
	
}
