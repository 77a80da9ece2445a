/*
 * Shows a greeting alert whose title and message come from string resources. Its single button has
 * no listener, so tapping it only dismisses the dialog.
 */
package com.norderio.thecatapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class WelcomeDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.welcome_to_thecatapp))
		.setMessage(getString(R.string.alert_welcome_message))
		.setPositiveButton(getString(R.string.meow_ok),
				null);
		return builder.create();
	}
}
