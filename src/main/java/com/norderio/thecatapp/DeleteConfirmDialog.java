package com.norderio.thecatapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.a.l;

public class DeleteConfirmDialog extends l {

	public static DeleteConfirmDialog newInstance() {
		DeleteConfirmDialog dialog = new DeleteConfirmDialog();
		return dialog;
	}

	@Override
	public Dialog c(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(g());
		builder.setTitle(a(R.string.are_you_sure))
		.setMessage(a(R.string.delete_warning))
		.setPositiveButton(a(R.string.ok), 
				new DeleteOkListener(this))
		.setNegativeButton(a(R.string.cancel), 
				new DeleteCancelListener(this));
		return builder.create();
	}

}
