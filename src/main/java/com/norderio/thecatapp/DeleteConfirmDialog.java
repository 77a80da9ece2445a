/*
 * A yes/no confirmation shown before a delete. The dialog holds no state; its two button listeners
 * report the outcome to the host activity through DeleteChoiceCallback.
 */
package com.norderio.thecatapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class DeleteConfirmDialog extends DialogFragment {

	public static DeleteConfirmDialog newInstance() {
		return new DeleteConfirmDialog();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Both listeners cast getActivity() to DeleteChoiceCallback, so a click throws
		// ClassCastException unless the host activity implements it.
		builder.setTitle(getString(R.string.are_you_sure))
		.setMessage(getString(R.string.delete_warning))
		.setPositiveButton(getString(R.string.ok), 
				new DeleteOkListener(this))
		.setNegativeButton(getString(R.string.cancel), 
				new DeleteCancelListener(this));
		return builder.create();
	}

}
