/*
 * Handles the OK button of DeleteConfirmDialog by reporting choice 1 to the host activity through
 * DeleteChoiceCallback and then dismissing the dialog.
 */
package com.norderio.thecatapp;

import android.content.DialogInterface;

class DeleteOkListener implements DialogInterface.OnClickListener {
	
	private final DeleteConfirmDialog owner;

	DeleteOkListener(DeleteConfirmDialog ownedBy) {
		super();
		owner = ownedBy;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		((DeleteChoiceCallback) owner.getActivity()).onDeleteChoice(1);
		dialog.dismiss();
	}
}
