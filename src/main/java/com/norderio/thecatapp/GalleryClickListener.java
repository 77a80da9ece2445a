/*
 * Handles the gallery button of PictureSourceDialog by asking the system picker for an image from
 * external storage.
 */
package com.norderio.thecatapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class GalleryClickListener implements DialogInterface.OnClickListener {
	private final PictureSourceDialog owner;

	GalleryClickListener(PictureSourceDialog owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Started from the activity, so request code 2 returns to the activity's onActivityResult,
		// which AddPetFragmentActivity hands to the form.
		owner.getActivity().startActivityForResult(gallery, 2);
	}
}
