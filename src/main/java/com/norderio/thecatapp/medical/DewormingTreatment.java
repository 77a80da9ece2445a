/*
 * Describes deworming as a one-time treatment with no computed dates: every compute method is
 * empty, so all four dates and the repeat base stay 0. Because isOneTime is true,
 * getDelayUntilNext and getDelayUntilWeekBefore find no future date and return -1, so no alarm is
 * ever set; the advice text sends the user to the vet instead.
 */
package com.norderio.thecatapp.medical;

import android.content.Context;

import com.norderio.thecatapp.R;

public class DewormingTreatment extends TreatmentSchedule {

    public String name;
    public String key; // in database
    String advice;
    int requestCode;
    boolean oneTime;

    public DewormingTreatment(Context con) {
        super(con);
        advice = context.getString(R.string.consult_your_vet_regarding_deworming);
        name = context.getString(R.string.deworming);
        key="deworming";

        requestCode=400;
        oneTime=true;
    }
    @Override
    public int getRequestCode() {
        return requestCode;
    }
    @Override
    protected long computeNextDate(long date) {
        // The base class returns -1 for one-time treatments before its repeat loop, so this value
        // is never stepped from.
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
