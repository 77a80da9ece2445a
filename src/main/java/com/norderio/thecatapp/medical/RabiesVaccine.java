/*
 * Describes rabies vaccination: a first dose 12 weeks after birth, then a yearly repeat counted
 * from that dose. Only computeDateFirst sets a date, so updateNextDue uses dateFirst as the repeat
 * base. Because isOneTime is false, getDelayUntilNext keeps adding a calendar year through
 * computeNextDate until the date lies ahead.
 */
package com.norderio.thecatapp.medical;

import android.content.Context;

import com.norderio.thecatapp.R;

import java.util.Calendar;

    public class RabiesVaccine extends TreatmentSchedule {

        public String name;
        public String key; // in database
        String advice;
        int requestCode;
        boolean oneTime;

        public RabiesVaccine(Context con) {
            super(con);
            advice = context.getString(R.string.one_vaccination_each_year_after_last_date);
            name = context.getString(R.string.rabies);
            key="rabies";

            // This code gives ids of petId * 1000 + 800; because the code stays below 1000, the
            // ids of different pets never collide.
            requestCode=800;
            oneTime=false;

        }

        @Override
        public int getRequestCode() {
            return requestCode;
        }
        @Override
        protected long computeNextDate(long date) {
            // For a cat born 20 months ago, the 12-week base steps to 1 year and 12 weeks, which
            // has already passed, then to 2 years and 12 weeks, close to seven months ahead.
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
            calendar.add(Calendar.WEEK_OF_YEAR, 12);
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
