/*
 * Any key event that reaches UnlicensedDialog, including back, finishes the host activity.
 * Returning true consumes the event so no other handling runs.
 */
package com.norderio.thecatapp;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

class UnlicensedKeyListener implements DialogInterface.OnKeyListener {

	private final UnlicensedDialog owner;

	UnlicensedKeyListener(UnlicensedDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		Log.i("License", "Key Listener");
		owner.getActivity().finish();
		return true;
	}

}
