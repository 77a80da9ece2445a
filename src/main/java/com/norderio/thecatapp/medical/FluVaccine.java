/*
 * Describes the cat flu schedule: doses 6, 9 and 12 weeks after birth, a fourth dose at one year,
 * then yearly repeats. setDate in TreatmentSchedule fills all four dates through the compute
 * methods. updateNextDue takes the one-year date as the repeat base, and computeNextDate adds one
 * calendar year on each step.
 */
package com.norderio.thecatapp.medical;

import android.content.Context;

import com.norderio.thecatapp.R;

import java.util.Calendar;

public class FluVaccine extends TreatmentSchedule {

    public String name;
    public String key; // in database
    String advice;

    int requestCode;
    boolean oneTime;

    public FluVaccine(Context con) {
        super(con);
        advice = context.getString(R.string.one_vaccination_each_year_after_last_date);
        name = context.getString(R.string.cat_flu);
        key="catflu";

        // The alarm and notification id for this treatment is petId * 1000 + 100, for example 5100
        // for pet 5.
        requestCode=100;
        oneTime=false;

    }
    @Override
    public int getRequestCode() {
        return requestCode;
    }
    @Override
    protected long computeNextDate(long date) {
        // Steps on from the one-year dose: for a cat born 30 months ago the base moves to 2 years,
        // then to 3 years, and the returned delay is six months.
        calendar.setTimeInMillis(date);
        calendar.add(Calendar.YEAR, 1);
        return calendar.getTimeInMillis();
    }
    @Override
    public boolean isOneTime() {
        return oneTime;  //meant to say true (i.e. a one time solution) when NO refreshment is needed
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
        calendar.add(Calendar.WEEK_OF_YEAR, 6);
        dateFirst = calendar.getTimeInMillis();

    }
    @Override
    public void computeDateSecond() {
        calendar.setTime(date);
        calendar.add(Calendar.WEEK_OF_YEAR, 9);
        dateSecond =  calendar.getTimeInMillis();

    }
    @Override
    public void computeDateThird() {
        calendar.setTime(date);
        calendar.add(Calendar.WEEK_OF_YEAR, 12);
        dateThird =  calendar.getTimeInMillis();
    }
    @Override
    public void computeDateFourth() {
        calendar.setTime(date);
        // dateFourth is always set, so updateNextDue picks it over the 12-week dose as the base
        // for the yearly repeats.
        calendar.add(Calendar.YEAR, 1);
        dateFourth =  calendar.getTimeInMillis();
    }
}
