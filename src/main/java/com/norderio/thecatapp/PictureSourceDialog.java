package com.norderio.thecatapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.a.l;

import java.io.File;

public class PictureSourceDialog extends l {

	public PictureSourceDialog() {
	}

	@Override
	public Dialog c(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(g());
		builder.setMessage(a(R.string.where_do_you_want_to_get_the_pic_from));
		builder.setPositiveButton(a(R.string.camera), 
				new CameraClickListener (this));
		builder.setNeutralButton(a(R.string.gallery), new GalleryClickListener(this));
		return builder.create();
	}

	private static File getTempImageFile() {
		String tempImageFileName = File.separator +"petpicture_temp.jpg";
		return new File(BaseActivity.picturesDirectory, tempImageFileName);
	}

	public static Uri getTempImageUri() {
		Uri tempImageUri = Uri.fromFile(getTempImageFile());
		return tempImageUri;
	}

}
