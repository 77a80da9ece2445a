/*
 * Describes the chlamydophila felis schedule for TreatmentSchedule: doses 9 and 12 weeks after the
 * birth date, then a yearly repeat counted from the 12-week dose. TreatmentSchedule.setDate calls
 * the four compute methods, which fill dateFirst and dateSecond from the shared calendar, and
 * computeNextDate supplies each later yearly step.
 */
package com.norderio.thecatapp.medical;

import android.content.Context;

import com.norderio.thecatapp.R;

import java.util.Calendar;

public class ChlamydiaVaccine extends TreatmentSchedule {

    public String name;
    public String key; // in database
    String advice;

    int requestCode;
    boolean oneTime;

    public ChlamydiaVaccine(Context con) {
        super(con);
        advice = context.getString(R.string.one_vaccination_each_year_after_last_date);
        name = context.getString(R.string.chlamydophila_felis);
        key="cf";

        // Combined with the pet id as petId * 1000 + 300, this tells this treatment's alarms and
        // notifications apart from the other treatments' alarms and notifications.
        requestCode=300;
        // False, so after both doses have passed the base class keeps stepping a year at a time
        // instead of returning -1.
        oneTime=false;
    }
    @Override
    public int getRequestCode() {
        return requestCode;
    }
    @Override
    protected long computeNextDate(long date) {
        // setTimeInMillis overwrites the shared calendar, so the result depends only on the
        // argument; the 12-week dose steps to one calendar year and 12 weeks after birth.
        calendar.setTimeInMillis(date);
        calendar.add(Calendar.YEAR, 1);
        return calendar.getTimeInMillis();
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
    /**
     * dateThird stays 0, and 0 is never later than now, so the delay methods skip it.
     */
    @Override
    public void computeDateThird() {
        // no date for third respond treatment
    }
    @Override
    public void computeDateFourth() {
        // no date for fourth respond treatment
    }
}
