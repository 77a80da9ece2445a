/*
 * Handles the positive button of UnlicensedDialog: it opens the app's store page, built from the
 * package name, and then finishes the dialog's activity.
 */
package com.norderio.thecatapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class BuyClickListener implements DialogInterface.OnClickListener {
	
	private final UnlicensedDialog owner;

	BuyClickListener(UnlicensedDialog owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The running package name goes into the market URI, so the link follows whatever
		// application id the app is installed under.
		owner.getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + owner.getActivity().getPackageName())));
		owner.getActivity().finish();
	}
}
