package com.norderio.thecatapp;

import android.os.Parcel;
import android.os.Parcelable;

// Parceling is not implemented: creation yields null and an empty array.
final class PetCreator implements Parcelable.Creator {

	public Cat createPet(Parcel parcel) {
		return null;
	}

	/**
	 * The requested size is ignored, and the returned array always has length 0.
	 */
	public Cat[] createPetArray(int size) {
		return new Cat[0];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return createPet(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createPetArray(size);
	}
}
