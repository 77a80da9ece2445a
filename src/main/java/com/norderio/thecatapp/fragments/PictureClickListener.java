/*
 * Opens PictureFragmentActivity for the tapped grid cell, passing as the picId extra the picture
 * id of the PetPicture at that position in the fragment's pictures list.
 */
package com.norderio.thecatapp.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norderio.thecatapp.PetPicture;
import com.norderio.thecatapp.PictureFragmentActivity;

class PictureClickListener implements AdapterView.OnItemClickListener {
	final PicturesFragment owner;

	PictureClickListener(PicturesFragment fragment) {
		this.owner=fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(owner.getActivity(),PictureFragmentActivity.class);
		intent.putExtra("picId", ((PetPicture) owner.pictures.get(position)).getPictureId());
		owner.startActivity(intent);
	}
}
