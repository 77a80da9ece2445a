/*
 * Loads every stored pet as a Cat in query order. The id comes from column 0 parsed as text, and
 * the gender column is passed as text so setGender maps "1" or "2". loadDetails fills each pet. An
 * empty table gives a count of 0, which AddOrEditPetFragment uses to show its welcome dialog.
 */
package com.norderio.thecatapp;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class PetList {
    ArrayList pets;

    public PetList(final Context context) {
        pets = new ArrayList();
        final PetDao petdao = new PetDao(context);
        petdao.open();
        final Cursor cursor = petdao.queryAllPets();

        if (cursor.moveToFirst()) {
            do {
                final Pet petele = new Cat(context);
                petele.setId(Integer.parseInt(cursor.getString(0)));
                petele.setName(cursor.getString(1));
                petele.setBirthDate(cursor.getLong(2));
                petele.setPicId(cursor.getInt(3));
                petele.setGender(cursor.getString(4));
                petele.loadDetails();
                pets.add(petele);
            } while (cursor.moveToNext());
        }
        cursor.close();
        petdao.close();
    }

    public int getCount() {
        return pets.size();
    }

    public Pet getPet(final int position) {
        return (Pet) pets.get(position);
    }
}
