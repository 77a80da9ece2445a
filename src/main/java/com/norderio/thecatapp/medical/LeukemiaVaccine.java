/*
 * Describes leukemia vaccination as two doses, 9 and 12 weeks after birth, with no repeat. setDate
 * fills both dates from the shared calendar. Because isOneTime returns true, after the 12-week
 * date has passed the base class returns -1 and sets no further alarm.
 */
package com.norderio.thecatapp.medical;

import android.content.Context;

import com.norderio.thecatapp.R;

import java.util.Calendar;

public class LeukemiaVaccine extends TreatmentSchedule {

    public String name;
    public String key; // in database
    String advice;

    int requestCode;
    boolean oneTime;


    public LeukemiaVaccine(Context con) {
        super(con);
        advice = context.getString(R.string.no_more_actions_need_to_be_taken);
        name = context.getString(R.string.leukemia);
        // saveAndSchedule passes this key to PetDao.updatePetNotification when the reminder is
        // switched on or off.
        key="Leukemia";

        requestCode=600;
        oneTime=true;
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }
    @Override
    protected long computeNextDate(long date) {
        // The base class returns -1 for one-time treatments before its repeat loop, so this 0 is
        // never stepped from.
        return 0;
    }
    @Override
    public boolean isOneTime() {
        return oneTime;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public long getDateFirst() {
        return dateFirst;
    }
    @Override
    public long getDateSecond() {
        return dateSecond;
    }
    @Override
    public long getDateThird() {
        return dateThird;
    }
    @Override
    public long getDateFourth() {
        return dateFourth;
    }
    @Override
    public String getAdvice() { return advice; }

    @Override
    public void computeDateFirst() {

        calendar.setTime(date);
        calendar.add(Calendar.WEEK_OF_YEAR, 9);
        dateFirst = calendar.getTimeInMillis();

    }
    @Override
    public void computeDateSecond() {
        calendar.setTime(date);
        calendar.add(Calendar.WEEK_OF_YEAR, 12);
        dateSecond =  calendar.getTimeInMillis();

    }
    @Override
    public void computeDateThird() {
    }
    @Override
    public void computeDateFourth() {
    }
}
