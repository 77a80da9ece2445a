package com.norderio.thecatapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.a.l;

public class AboutTwitterDialog extends l {

	@Override
	public Dialog c(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(g());
		builder.setTitle(a(R.string.about_twitter))
		.setMessage(a(R.string.twitter_info_text))
		.setPositiveButton(a(R.string.meow_ok),
				null);
		return builder.create();
	}
}
