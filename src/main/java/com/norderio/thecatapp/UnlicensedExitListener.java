/*
 * Handles the exit button of UnlicensedDialog by finishing the host activity, and the dialog goes
 * with it.
 */
package com.norderio.thecatapp;

import android.content.DialogInterface;

class UnlicensedExitListener implements DialogInterface.OnClickListener {
	
	private final UnlicensedDialog owner;

	UnlicensedExitListener(UnlicensedDialog owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.getActivity().finish();
	}
}
