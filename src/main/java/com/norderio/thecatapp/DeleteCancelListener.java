/*
 * Handles the cancel button of DeleteConfirmDialog by reporting choice 2 to the host activity and
 * then dismissing. The activity must implement DeleteChoiceCallback, or the cast throws.
 */
package com.norderio.thecatapp;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
	
	private final DeleteConfirmDialog owner;

	DeleteCancelListener(DeleteConfirmDialog owner) {
		super();
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		((DeleteChoiceCallback) owner.getActivity()).onDeleteChoice(2);
		dialog.dismiss();
	}
}
