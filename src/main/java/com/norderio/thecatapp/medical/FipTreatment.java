/*
 * Describes FIP as a one-time treatment due 16 weeks after the birth date. Only computeDateFirst
 * sets a date, so updateNextDue also makes that date the reminder base. After it has passed,
 * isOneTime returns true, so the base class returns -1 and schedules nothing more.
 */
package com.norderio.thecatapp.medical;

import android.content.Context;

import com.norderio.thecatapp.R;

import java.util.Calendar;

public class FipTreatment extends TreatmentSchedule {

    public String name;
    public String key; // in database
    String advice;

    int requestCode;
    boolean oneTime;


    public FipTreatment(Context con) {
        super(con);
        advice = context.getString(R.string.no_more_actions_need_to_be_taken);
        name = context.getString(R.string.fip);
        key="fip";

        requestCode=500;
        oneTime=true;

    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }
    @Override
    protected long computeNextDate(long date) {
        // The base class returns -1 for one-time treatments before its repeat loop, so this 0 is
        // never used.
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
        // For a cat born 10 weeks ago, this date lies 6 weeks ahead, and getDelayUntilNext returns
        // that gap in milliseconds.
        calendar.add(Calendar.WEEK_OF_YEAR, 16);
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
