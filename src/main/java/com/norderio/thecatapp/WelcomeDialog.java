package com.norderio.thecatapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.a.l;

public class WelcomeDialog extends l {

	@Override
	public Dialog c(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(g());
		builder.setTitle(a(R.string.welcome_to_thecatapp))
		.setMessage(a(R.string.alert_welcome_message))
		.setPositiveButton(a(R.string.meow_ok),
				null);
		return builder.create();
	}
}
