/*
 * Backs the pictures grid with the owner's list of PetPicture items. Each item is shown as a
 * square ImageView of the owner's grid size, and its image loads asynchronously from the pictures
 * folder.
 */
package com.norderio.thecatapp.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.norderio.thecatapp.BaseActivity;
import com.norderio.thecatapp.PetPicture;

/**
 * One square image per picture of the owner's list, each loaded from its own file.
 */
class PhotoGridAdapter extends ArrayAdapter {
	final PicturesFragment owner;

	PhotoGridAdapter(PicturesFragment owner, Context context) {
		super(context, 0, owner.pictures);
		this.owner = owner;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		// A recycled view already has its size and scale type, so only a new view gets them.
		if (imageView == null) {
			imageView = new ImageView(getContext());
			imageView.setLayoutParams(new GridView.LayoutParams(owner.gridPicSize, owner.gridPicSize));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		PetPicture picture = (PetPicture) owner.pictures.get(position);
		// Every call starts a load into the view, recycled or new; the path is picturesDirectory
		// with the file name appended directly, so no separator is added here.
		picture.loadImageAsync(BaseActivity.picturesDirectory + picture.getFileName(), imageView, owner.gridPicSize, owner.gridPicSize);
		return imageView;
	}
}
