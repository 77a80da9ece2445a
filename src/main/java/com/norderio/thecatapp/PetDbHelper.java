/*
 * Creates the petdb database at schema version 1 with the pet, media and pet_and_media tables.
 * Upgrading does nothing.
 */
package com.norderio.thecatapp;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class PetDbHelper extends SQLiteOpenHelper {

	PetDbHelper(Context context) {
		super(context, "petdb", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// Every notification flag defaults to 1 except deworming, which defaults to 0, so a
			// new pet starts with all other reminders on.
			db.execSQL("CREATE TABLE IF NOT EXISTS pet (pet_id integer primary key autoincrement, pet_name text, pet_birthdate long, pet_profilepicture int, pet_gender int, pet_catflu_notif int default 1, pet_catplague_notif int default 1, pet_cf_notif int default 1, pet_deworming_notif int default 0, pet_fip_notif int default 1, pet_leukemia_notif int default 1, pet_neutering_notif int default 1, pet_rabies_notif int default 1);");
			db.execSQL("CREATE TABLE IF NOT EXISTS media (media_id integer primary key autoincrement, media_filename text, media_twist integer);");
			db.execSQL("CREATE TABLE IF NOT EXISTS pet_and_media (pet_and_media_id integer primary key autoincrement, pet_and_media_pet_id integer, pet_and_media_media_id integer);");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
