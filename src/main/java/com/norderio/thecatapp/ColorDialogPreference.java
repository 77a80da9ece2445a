/*
 * Stores a color chosen in a dialog. onPrepareDialogBuilder gives the dialog a ColorPickerView
 * seeded with the saved "backgroundcolor" value, or white when none is stored. onDialogClosed
 * persists the package-visible colorValue only when the dialog is confirmed.
 */
package com.norderio.thecatapp;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.util.AttributeSet;

public class ColorDialogPreference extends DialogPreference
{
	protected Context context;
	int colorValue = 0;
	private ColorPickerListener colorPicker = null;

	public ColorDialogPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult)
	{
		// A colorValue of 0 is never persisted, so confirming without a set value leaves the
		// stored preference as it was; 0 is also the int for fully transparent black.
		if (positiveResult && colorValue != 0)
		{
			persistInt(colorValue);
		}
		super.onDialogClosed(positiveResult);
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder)
	{
		// A new ColorPickerSetup is built on every dialog opening and handed to the view together
		// with this preference.
		colorPicker = new ColorPickerSetup(this);

		int colorMarker = getSharedPreferences().getInt("backgroundcolor", Color.WHITE);

		builder.setView(new ColorPickerView(this, getContext(), colorPicker, colorMarker));
		super.onPrepareDialogBuilder(builder);
	}
}
