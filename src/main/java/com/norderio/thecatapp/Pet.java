/*
 * Holds one pet's stored fields and moves them to and from the database through PetDao. The id
 * constructor reads a row and then calls loadDetails. save writes the picture first when it
 * changed, then inserts or updates the row, and calls refresh when a birth date is set. Gender is
 * kept as 0 for unset, 1 for male and 2 for female, and converted to and from the localized labels
 * here.
 */
package com.norderio.thecatapp;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcelable;
import android.widget.Toast;

import com.norderio.thecatapp.medical.TreatmentSchedule;

import java.text.DateFormat;
import java.util.Date;

public abstract class Pet implements Parcelable {
    protected Context context;
    /**
     * -1 means no stored picture; getPhoto then builds an empty PetPicture.
     */
    protected int picId = -1;
    protected int gender;
    protected long birthDate;
    /**
     * 0 means not yet stored, which makes save insert; a positive id makes it update.
     */
    protected int id;
    protected String name;
    protected PetPicture photo;
    protected boolean photoChanged;
    protected TreatmentSchedule medicalHistory;

    public Pet(final Context context) {
        this.context = context;
    }

    public Pet(final Context context, final int id) {
        this.context = context;
        final PetDao petdao = new PetDao(context);
        petdao.open();
        final Cursor c = petdao.queryPetById(id);
        this.id = id;
        // Columns 1 to 4 are name, birth date, picture id and gender, the same order PetList
        // reads; no moveToFirst is done here, so the cursor must come back on the row.
        name = c.getString(1);
        birthDate = c.getLong(2);
        picId = c.getInt(3);
        gender = c.getInt(4);
        c.close();
        // loadDetails runs while the DAO is still open.
        loadDetails();
        petdao.close();
    }

    public abstract double getHumanAge();

    public PetPicture getPhoto(final Context context) {
        // A new PetPicture is built on every call and also kept in photo.
        if (picId != -1) {
            photo = new PetPicture(context, picId);
        } else {
            photo = new PetPicture(context);
        }
        return photo;
    }

    public void setBirthDate(final long birthDate) {
        this.birthDate = birthDate;
    }

    public void setPhoto(final PetPicture photo) {
        this.photo = photo;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public boolean deleteById(final int id) {
        final PetDao petdb = new PetDao(context);
        petdb.open();
        final boolean success = petdb.deletePet(id);
        petdb.close();
        return success;
    }

    public abstract void refresh();

    /**
     * @param id
     *            the id to set
     */
    public void setId(final int id) {
        this.id = id;
    }

    public void setGender(final String text) {
        // Accepts the localized label or the stored number as text; for example "2" or the female
        // label gives 2, and any other text leaves gender unchanged.
        if (text.equals(context.getResources().getString(R.string.male))
                || text.equals("1")) {
            gender = 1;
        } else if (text.equals(context.getResources().getString(
                R.string.female))
                || text.equals("2")) {
            gender = 2;
        }
    }

    public abstract void loadDetails();

    public void setPicId(final int picId) {
        this.picId = picId;
    }

    public void setPhotoChanged(final boolean photoChanged) {
        this.photoChanged = photoChanged;
    }

    public int getId() {
        return id;
    }

    public int getPicId() {
        return picId;
    }

    public String getName() {
        return name;
    }

    public String getBirthDateText() {
        final Date date = new Date(birthDate);
        // MEDIUM style in the default locale; a birth date of 0 formats as the day of millisecond
        // 0 in the local time zone.
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    public long getBirthDate() {
        return birthDate;
    }

    public String getGenderText() {
        String text;
        if (gender == 1) {
            text = context.getResources()
                    .getString(R.string.male);
        } else if (gender == 2) {
            text = context.getResources()
                    .getString(R.string.female);
        } else {
            text = "";
        }
        return text;
    }

    /**
     * Saves the pet.
     * 
     * @return the new id for an inserted pet, -1 if saving failed, else 0
     */
    public int save() {
        final PetDao petdao = new PetDao(context);
        petdao.open();
        // The picture is saved before the row so the row stores its new picId.
        if (photoChanged) {
            picId = photo.savePicture();
        }
        int result;
        if (id == 0) {
            // For a new pet the inserted id becomes both the pet's id and the result; for example
            // an insert returning 7 makes later saves update row 7.
            result = petdao.insertPet(name, birthDate, picId, gender);
            setId(result);
        } else if (id > 0 && !petdao.updatePet(id, name, birthDate, picId, gender)) {
            result = -1;
        } else {
            result = 0;
        }
        petdao.close();
        if (result == -1) {
            Toast.makeText(context,
                    context.getString(R.string.profile_could_not_be_saved),
                    Toast.LENGTH_LONG).show();
        }

        // 0 means no birth date, as elsewhere, so refresh is skipped for it.
        if (birthDate != 0) {
            this.refresh();
        }

        return result;
    }

}
