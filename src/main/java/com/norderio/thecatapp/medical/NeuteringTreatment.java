/*
 * Describes neutering as a single event six months after birth. computeDateFirst adds calendar
 * months rather than weeks, so the date follows the lengths of the months. The other compute
 * methods leave their dates at 0, and because isOneTime is true nothing is scheduled after that
 * one date has passed.
 */
package com.norderio.thecatapp.medical;

import android.content.Context;

import com.norderio.thecatapp.R;

import java.util.Calendar;

public class NeuteringTreatment extends TreatmentSchedule {

    public String name;
    public String key; // in database
    String advice;

    int requestCode;
    boolean oneTime;


    public NeuteringTreatment(Context con) {
        super(con);
        advice = context.getString(R.string.no_more_actions_need_to_be_taken);
        name = context.getString(R.string.neutering);
        key="neutering";

        requestCode=700;
        oneTime=true;
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }
    @Override
    protected long computeNextDate(long date) {
        // The base class stops at -1 for one-time treatments before it would step from this value.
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
        // Adding months clamps the day of the month: a birth date on the 31st lands on the last
        // day of a shorter sixth month.
        calendar.add(Calendar.MONTH, 6);
        dateFirst = calendar.getTimeInMillis();
    }
    @Override
    public void computeDateSecond() {
    }
    @Override
    public void computeDateThird() {
    }
    @Override
    public void computeDateFourth() {
    }
}
