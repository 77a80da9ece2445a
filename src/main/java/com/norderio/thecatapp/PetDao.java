/*
 * Wraps the pet SQLite database with insert, update, delete and query calls on the pet and media
 * tables. The constructor only builds the helper. open() must run before any other call, because
 * each call uses the database field it sets, and close() closes through the helper. Updates and
 * deletes report success when at least one row was affected. Single-row queries return a cursor
 * already moved to its first row.
 */
package com.norderio.thecatapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class PetDao {

	PetDbHelper dbHelper;
	/**
	 * Stays null until open() is called.
	 */
	SQLiteDatabase database;
	
	public PetDao(Context context) {
		dbHelper = new PetDbHelper(context);
	}
	
	public int insertMedia(PetPicture petPicture) {
		ContentValues values = new ContentValues();
		values.put("media_filename", petPicture.getFileName());
		values.put("media_twist", petPicture.getOrientation());
		// SQLiteDatabase.insert returns the new row id, or -1 on failure, narrowed here to int.
		return (int) database.insert("media", null, values);
	}
	
	public int insertPet(String name, long birthdate, int profilePicture, int gender) {
		ContentValues values = new ContentValues();
		values.put("pet_name", name);
		values.put("pet_birthdate", birthdate);
		values.put("pet_profilepicture", profilePicture);
		values.put("pet_gender", gender);
		return (int) database.insert("pet", null, values);
	}
	
	public PetDao open() {
		database = dbHelper.getWritableDatabase();
		return this;
	}
	
	public boolean deletePet(int petId) {
		return database.delete("pet", "pet_id=" + petId, null) > 0;
	}
	
	public boolean updatePetNotification(int petId, String field, boolean value) {
		int valueInt = value ? 1 : 0;
		ContentValues values = new ContentValues();
		// The column name is built from the field, so "rabies" updates pet_rabies_notif. The
		// boolean is stored as 1 or 0.
		values.put("pet_" + field + "_notif", valueInt);
		return database.update("pet", values, "pet_id=" + petId, null) > 0;
	}
	
	public boolean updateMedia(int id, String filename, int orientation) {
		ContentValues values = new ContentValues();
		values.put("media_filename", filename);
		values.put("media_twist", orientation);
		return database.update("media", values, "media_id=" + id, null) > 0;
	}
	
	public boolean updatePet(int id, String name, long birthdate, int profilePicture, int gender) {
		ContentValues values = new ContentValues();
		values.put("pet_name", name);
		values.put("pet_birthdate", birthdate);
		values.put("pet_profilepicture", profilePicture);
		values.put("pet_gender", gender);
		return database.update("pet", values, "pet_id=" + id, null) > 0;
	}
	
	public Cursor queryPetById(int petId) {
		// The column order is fixed, so readers can index by position: 0 id, 1 name, 2 birthdate,
		// 3 picture, 4 gender, then the eight notification flags.
		Cursor c = database.query(true, "pet", new String[] { "pet_id", "pet_name", "pet_birthdate", "pet_profilepicture", "pet_gender", "pet_catflu_notif", "pet_catplague_notif", "pet_cf_notif", "pet_deworming_notif", "pet_fip_notif", "pet_leukemia_notif", "pet_neutering_notif", "pet_rabies_notif" }, "pet_id=" + petId, null, null, null, null, null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	
	public void close() {
		dbHelper.close();
	}
	
	public Cursor queryAllPets() {
		// Uses the same column order as queryPetById, so Cat's indexes apply to both.
		return database.query("pet", new String[] { "pet_id", "pet_name", "pet_birthdate", "pet_profilepicture", "pet_gender", "pet_catflu_notif", "pet_catplague_notif", "pet_cf_notif", "pet_deworming_notif", "pet_fip_notif", "pet_leukemia_notif", "pet_neutering_notif", "pet_rabies_notif" }, null, null, null, null, null);
	}
	
	public Cursor queryMediaById(int mediaId) {
		Cursor c = database.query(true, "media", new String[] { "media_id", "media_filename", "media_twist" }, "media_id=" + mediaId, null, null, null, null, null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	
	public Cursor queryAllMedia() {
		return database.query("media", new String[] { "media_id", "media_filename", "media_twist" }, null, null, null, null, null);
	}
	
	public boolean deleteMedia(int mediaId) {
		// clear the profile picture of a pet that uses this media entry
		String sqlQuery = "SELECT * FROM pet WHERE pet_profilepicture = " + mediaId;
		Cursor cursor = database.rawQuery(sqlQuery, null);
		if (cursor.moveToFirst()) {
			// SELECT * follows the table's column order, giving 0 id, 1 name, 2 birthdate and 4
			// gender. The picture is set to -1. Only the first matching pet is updated.
			updatePet(cursor.getInt(0), cursor.getString(1),  cursor.getLong(2), -1, cursor.getInt(4));
		}
		cursor.close();
		return database.delete("media", "media_id=" + mediaId, null) > 0;
	}
}
