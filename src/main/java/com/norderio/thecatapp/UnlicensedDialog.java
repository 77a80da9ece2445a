package com.norderio.thecatapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.a.l;

public class UnlicensedDialog extends l {

	@Override
	public Dialog c(Bundle savedInstanceState) {
		b(false);
		
	    AlertDialog.Builder builder = new AlertDialog.Builder(g());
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
