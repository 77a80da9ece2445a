/*
 * Reads every media row through PetDao once, at construction, into PetPicture objects kept in row
 * order. Later database changes are not seen until a new list is built.
 */
package com.norderio.thecatapp;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class PetPictureList {
	ArrayList pictures;

	public PetPictureList(Context context) {
		pictures = new ArrayList();
		PetPicture picture;
		PetDao curPetMedia = new PetDao(context);
		curPetMedia.open();
		Cursor curMedia = curPetMedia.queryAllMedia();
		// An empty result leaves the list empty, and getCount returns 0.
		if (curMedia.moveToFirst()) {
			do {

				picture = new PetPicture(context);
				// Column 0 holds the id as text, which is parsed here. A non-numeric value would
				// throw NumberFormatException.
				picture.setPictureId(Integer.parseInt(curMedia.getString(0)));
				picture.setFileName(curMedia.getString(1));
				picture.setOrientation(curMedia.getInt(2));
				pictures.add(picture);


			} while (curMedia.moveToNext());       
		}
		curMedia.close();
		curPetMedia.close();
	}

	public int getCount() {
		return pictures.size();
	}

	public PetPicture getPicture(int index) {
		return (PetPicture) pictures.get(index);
	}

}
