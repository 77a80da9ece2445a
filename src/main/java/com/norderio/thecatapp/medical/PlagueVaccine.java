/*
 * Describes cat plague vaccination: doses 6 and 9 weeks after birth, a booster at one year, then
 * repeats every three years. The three compute methods fill dateFirst through dateThird,
 * updateNextDue makes the one-year date the repeat base, and computeNextDate adds three calendar
 * years on each step.
 */
package com.norderio.thecatapp.medical;

import android.content.Context;

import com.norderio.thecatapp.R;

import java.util.Calendar;

public class PlagueVaccine extends TreatmentSchedule {

    public String name;
    public String key; // in database
    String advice;

    int requestCode;


    public PlagueVaccine(Context con) {
        super(con);
        advice = context.getString(R.string.one_vaccination_every_third_year_after_last_date);
        name = context.getString(R.string.cat_plague);
        key="catplague";

        // The alarm and notification ids for this treatment are petId * 1000 + 200.
        requestCode=200;

    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }

    @Override
    protected long computeNextDate(long date) {
        // Starting from the one-year booster, reminders fall at 4, 7 and 10 years after birth, so
        // a 5-year-old cat gets a delay of about 2 years.
        calendar.setTimeInMillis(date);
        calendar.add(Calendar.YEAR, 3);
        return calendar.getTimeInMillis();
    }

    @Override
    public boolean isOneTime() {
        return false;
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
        calendar.add(Calendar.YEAR, 1);
        dateThird =  calendar.getTimeInMillis();
    }
    /**
     * dateFourth stays 0, so updateNextDue falls back to dateThird, and getLatestDate also returns
     * dateThird.
     */
    @Override
    public void computeDateFourth() {
        // no date for fourth respond treatment

    }
}
