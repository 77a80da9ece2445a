package com.norderio.thecatapp;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class PetPictureList {
	ArrayList pets;

	public PetPictureList(Context context) {
		pets = new ArrayList();
		PetPicture newPet;
		PetDao curPetMedia = new PetDao(context);
		curPetMedia.open();
		Cursor curMedia = curPetMedia.queryAllMedia();
		if (curMedia.moveToFirst()) {
			do {

				newPet = new PetPicture(context);
				newPet.setPictureId(Integer.parseInt(curMedia.getString(0)));
				newPet.setFileName(curMedia.getString(1));
				newPet.setOrientation(curMedia.getInt(2));
				pets.add(newPet);


			} while (curMedia.moveToNext());       
		}
		curMedia.close();
		curPetMedia.close();
	}

	public int getCount() {
		return pets.size();
	}

	public PetPicture getPet(int index) {
		return (PetPicture) pets.get(index);
	}

}
