/*
 * Handles the camera button of PictureSourceDialog by asking a camera app to write its photo into
 * the shared temporary image file.
 */
package com.norderio.thecatapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class CameraClickListener implements DialogInterface.OnClickListener {
	private final PictureSourceDialog owner;

	CameraClickListener(PictureSourceDialog owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent camera = new Intent("android.media.action.IMAGE_CAPTURE");
		// This is the same temp file that PetPicture.savePicture later renames or deletes.
		camera.putExtra(MediaStore.EXTRA_OUTPUT, PictureSourceDialog.getTempImageUri());
		// Started from the owning activity, so that activity's onActivityResult receives request
		// code 1.
		owner.getActivity().startActivityForResult(camera, 1);
	}
}
