/*
 * Asks whether a new pet picture should come from the camera or the gallery, handing the choice to
 * CameraClickListener or GalleryClickListener. It also exposes the fixed temporary file that the
 * camera writes into.
 */
package com.norderio.thecatapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.io.File;

public class PictureSourceDialog extends DialogFragment {

	public PictureSourceDialog() {
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(getString(R.string.where_do_you_want_to_get_the_pic_from));
		builder.setPositiveButton(getString(R.string.camera), 
				new CameraClickListener (this));
		builder.setNeutralButton(getString(R.string.gallery), new GalleryClickListener(this));
		return builder.create();
	}

	private static File getTempImageFile() {
		// This is the same path savePicture checks for. A second capture overwrites the first
		// until it is saved or deleted.
		String tempImageFileName = File.separator +"petpicture_temp.jpg";
		return new File(BaseActivity.picturesDirectory, tempImageFileName);
	}

	public static Uri getTempImageUri() {
		return Uri.fromFile(getTempImageFile());
	}

}
