/*
 * Adds cat-specific behaviour to Pet: seven per-treatment reminder flags and a stepwise
 * cat-to-human age. refresh first reloads the flags from the pet row through loadDetails. Then,
 * for each flag that is on, it puts a new record of that treatment into the inherited
 * medicalHistory field and has it save and schedule itself from the cat's id and birth date. The
 * flags are written only by their setters and by loadDetails. getHumanAge counts whole calendar
 * months since the birth date and maps them onto fixed steps.
 */
package com.norderio.thecatapp;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.norderio.thecatapp.medical.ChlamydiaVaccine;
import com.norderio.thecatapp.medical.FipTreatment;
import com.norderio.thecatapp.medical.FluVaccine;
import com.norderio.thecatapp.medical.LeukemiaVaccine;
import com.norderio.thecatapp.medical.NeuteringTreatment;
import com.norderio.thecatapp.medical.PlagueVaccine;
import com.norderio.thecatapp.medical.RabiesVaccine;

import java.util.Calendar;

/**
 * Cat-specific Pet: adds per-treatment notification flags read from the pet table and a
 * cat-to-human age scale.
 */
public class Cat extends Pet {

	public Cat(Context context) {
		super(context);
	}

	/**
	 * The id names the pet row that loadDetails later queries through the inherited id field.
	 */
	public Cat(Context context, int id) {
		super(context, id);
	}

	/* NOTIFICATIONS - start */
	private boolean catfluNotif; // notifications
	/**
	 * Like catfluNotif, each flag mirrors one notify column of the pet row and is true only when
	 * that column holds 1.
	 */
	private boolean catPlagueNotif;
	private boolean cfNotif;
	private boolean fipNotif;
	private boolean leukemiaNotif;
	private boolean neuteringNotif;
	private boolean rabiesNotif;

	/**
	 * Reloads the flags from the database first, so scheduling follows the stored values. Each
	 * enabled treatment gets its own medicalHistory instance, and a disabled flag schedules
	 * nothing here. medicalHistory ends as the last one scheduled.
	 */
	@Override
	public void refresh() {
	    loadDetails();
	    if (this.getCatfluNotif()) {
	    	medicalHistory = new FluVaccine(context);
	        medicalHistory.saveAndSchedule(context, this.getId(), this.getBirthDate(), this.getCatfluNotif());
	    }
	    
	    if (getCatPlagueNotif()) {
	    	medicalHistory = new PlagueVaccine(context);
	        medicalHistory.saveAndSchedule(context, getId(), getBirthDate(), getCatPlagueNotif());
	    }
	    
	    if (getCfNotif()) {
	    	medicalHistory = new ChlamydiaVaccine(context);
	        medicalHistory.saveAndSchedule(context, getId(), getBirthDate(), getCfNotif());
	    }
	    
	    if (getFipNotif()) {
	    	medicalHistory = new FipTreatment(context);
	        medicalHistory.saveAndSchedule(context, getId(), getBirthDate(), getFipNotif());
	    }
	    
	    if (getLeukemiaNotif()) {
	    	medicalHistory = new LeukemiaVaccine(context);
	        medicalHistory.saveAndSchedule(context, getId(), getBirthDate(), getLeukemiaNotif());
	    }
	    
	    if (getNeuteringNotif()) {
	    	medicalHistory = new NeuteringTreatment(context);
	        medicalHistory.saveAndSchedule(context, getId(), getBirthDate(), getNeuteringNotif());
	    }
	    
	    if (getRabiesNotif()) {
	    	medicalHistory = new RabiesVaccine(context);
	        medicalHistory.saveAndSchedule(context, getId(), getBirthDate(), getRabiesNotif());
	    }
	}

	/*
	 * Returns the cat's age in years - human equivalent.
	 */
	@Override
	public double getHumanAge() {
		double humanAge = 0;
		// Only year and month are compared, never the day: born on the 31st and checked on the 1st
		// of the next month already counts as 1 month.
		final Calendar birth = Calendar.getInstance();
		birth.setTimeInMillis(getBirthDate());
		final Calendar today = Calendar.getInstance();

		// Whole calendar months between the two dates: born in December and checked in January
		// gives 1 month, not 1 year.
		int months = (today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
				+ today.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
		// A birth date in the future gives a negative month count, which stays below 1 here and
		// below 2 below, so it ends at 0.5.
		int age = months / 12;

		// Under one year the months are 0..11.
		if (age < 1) {
			// age of the cat in months
			age = months;

			// From 7 months until the first year the age stays 12.
			if (age < 2)
				humanAge = 0.5;
			else if (age < 4)
				humanAge = 4;
			else if (age < 7)
				humanAge = 9;
			else
				humanAge = 12;
		} else if (age < 2) {
			// 12 to 23 months give 15, 24 to 35 give 25, and from 36 months each further year adds
			// 4.
			humanAge = 15;
		} else if (age < 3) {
			humanAge = 25;
		} else {
			// For example, 5 years gives 25 + 4 * 3 = 37.
			humanAge = 25 + 4 * (age - 2);
		}
		return humanAge;
	}

	/**
	 * Setters change only the field in memory; refresh reloads every flag from the database before
	 * scheduling, so a value set here and not stored is lost there.
	 */
	public void setCatfluNotif(boolean catfluNotif) {
		this.catfluNotif = catfluNotif;
	}

	public boolean getCatfluNotif() {
		return catfluNotif;
	}

	public void setCatPlagueNotif(boolean catPlagueNotif) {
		this.catPlagueNotif = catPlagueNotif;
	}

	public boolean getCatPlagueNotif() {
		return catPlagueNotif;
	}

	public void setCfNotif(boolean cfNotif) {
		this.cfNotif = cfNotif;
	}

	public boolean getCfNotif() {
		return cfNotif;
	}

	public void setFipNotif(boolean fipNotif) {
		this.fipNotif = fipNotif;
	}

	public boolean getFipNotif() {
		return fipNotif;
	}

	public void setLeukemiaNotif(boolean leukemiaNotif) {
		this.leukemiaNotif = leukemiaNotif;
	}

	public boolean getLeukemiaNotif() {
		return leukemiaNotif;
	}

	public void setNeuteringNotif(boolean neuteringNotif) {
		this.neuteringNotif = neuteringNotif;
	}

	public boolean getNeuteringNotif() {
		return neuteringNotif;
	}

	public void setRabiesNotif(boolean rabiesNotif) {
		this.rabiesNotif = rabiesNotif;
	}

	public boolean getRabiesNotif() {
		return rabiesNotif;
	}

	// loads the notification flags of this pet from the DB
	@Override
	public void loadDetails() {
		// Opens its own connection on each call. The row must exist, because the cursor is read
		// without a position check.
		PetDao dao = new PetDao(context);
		dao.open();
		Cursor c = dao.queryPetById(id);
		// Indexes follow the column list of queryPetById (5 is pet_catflu_notif, 12 is
		// pet_rabies_notif). Column 8, pet_deworming_notif, is not read. Any
		// value other than 1 reads as false.
		catfluNotif = c.getInt(5) == 1;
		catPlagueNotif =  c.getInt(6) == 1;
		cfNotif =  c.getInt(7) == 1;
		fipNotif =  c.getInt(9) == 1;
		leukemiaNotif =  c.getInt(10) == 1;
		neuteringNotif =  c.getInt(11) == 1;
		rabiesNotif =  c.getInt(12) == 1;
		// The cursor is closed before the DAO that produced it.
		c.close();
		dao.close();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/* NOTIFICATIONS - end */

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
	}

	/**
	 * Android's Parcelable contract looks up this public static CREATOR field to rebuild
	 * instances; here it is a PetCreator.
	 */
	public static final Parcelable.Creator CREATOR = new PetCreator();
}
