/*
 * Base for per-treatment reminder schedules measured from a pet's birth date. setDate calls the
 * subclass compute methods to fill up to four fixed dates and takes the last non-zero one as the
 * start of repeats. The two delay methods then find the first date after a reference time; for
 * recurring treatments they step the repeat base forward with computeNextDate. saveAndSchedule
 * stores the on/off choice through PetDao and then sets or cancels an alarm through TimerReceiver,
 * while scheduleWeekBefore only sets the next alarm.
 */
package com.norderio.thecatapp.medical;

import android.content.Context;

import com.norderio.thecatapp.PetDao;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class TreatmentSchedule {

    Context context;

    /**
     * date is the birth date that the compute methods read; the four date fields are epoch
     * milliseconds and are 0 when a treatment has no such dose.
     */
    Date date;
    long dateFirst;
    long dateSecond;
    long dateThird;
    long dateFourth;

    /**
     * nextDue records the date the last delay was measured to. nextReminder is the repeat base:
     * updateNextDue resets it and the delay loops advance it.
     */
    long nextDue;
    long nextReminder;

    /**
     * Only setEnabled and isEnabled touch this field; saveAndSchedule and scheduleWeekBefore take
     * their own isEnabled argument instead.
     */
    boolean enabled;

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604800000 ms, one week.
     */
    private final long oneWeekMillis = 604800000L;
    protected Calendar calendar = Calendar.getInstance();
    /**
     * Used here only to call scheduleAlarm and cancelAlarm.
     */
    TimerReceiver timerReceiver = new TimerReceiver();

    public TreatmentSchedule(Context con) {
        context = con;
    }

    public abstract int getRequestCode();
    protected abstract long computeNextDate(long date);

    public void setEnabled(boolean status) {
        this.enabled = status;
    }

    public boolean saveAndSchedule(Context context, int petID, long petBirthdate, boolean isEnabled) {

        // The flag is stored first, so it is saved even when no alarm is set because the delay is
        // not positive.
        PetDao petdao = new PetDao(context);
        petdao.open();
        boolean result = petdao.updatePetNotification(petID, getKey(), isEnabled);
        petdao.close();

        if (isEnabled) {

            long delay = getDelayUntilNext(petBirthdate);
            if (delay > 0) {
                // Subtracting a week aims the alarm seven days before the due date. For example, a
                // dose 10 days away gives an alarm in 3 days, while a dose 4 days away gives a
                // negative delay and an alarm that fires immediately.
                timerReceiver.scheduleAlarm(context, delay - oneWeekMillis, petID, getRequestCode(), getName());

            }

        } else {
            timerReceiver.cancelAlarm(context, petID, getRequestCode());
        }

        return result;
    }

    public abstract boolean isOneTime();

    public boolean scheduleWeekBefore(Context context, int petID, long petBirthdate, boolean isEnabled) {

        if (isEnabled) {

            long delay = getDelayUntilWeekBefore(petBirthdate);
            if (delay > 0) {
                timerReceiver.scheduleAlarm(context, delay, petID, getRequestCode(), getName());

            }

            // Returns true whenever the reminder is on, even if the delay was not positive and no
            // alarm was set.
            return true;
        }
        return false;
    }


    public String formatDate(long dateToFormat) {
        Date date = new Date(dateToFormat);
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM); // short as 01/01/2016 OR MEDIUM as Jan 01, 2016
        return dateFormat.format(date);
    }

    public abstract String getName();

    public void setDate(long petBirthdate) {
        this.date = new Date(petBirthdate);
        computeDateFirst();
        computeDateSecond();
        computeDateThird();
        computeDateFourth();
        // updateNextDue resets nextReminder to the last fixed date each time, so repeated delay
        // calls always start stepping from the same base.
        updateNextDue();

    }


    public long getDelayUntilNext(long petBirthdate) {

        if (petBirthdate == 0) {// no date, no notification
            return  -1;
        }
        setDate(petBirthdate);

        long now = System.currentTimeMillis();

        // Dates of 0 are never after now, so a treatment without a later dose falls through to the
        // next branch.
        if (dateFirst > now) {
            nextDue = dateFirst;
            return dateFirst - now;
        } else if (dateSecond > now) {
            nextDue = dateSecond;
            return dateSecond - now;
        } else if (dateThird > now) {
            nextDue = dateThird;
            return dateThird - now;
        } else if (dateFourth > now) {
            nextDue = dateFourth;
            return dateFourth - now;
        } else if (nextReminder > now) {
            nextDue = nextReminder;
            return nextReminder - now;
        }

        if (isOneTime() == true) {
            // the treatment is a ONESHOT and now() is beyond all dates for the treatment - no more action required
            return -1;
        }

        // if we here - we need to set the next reminder date
        else {
            // Loops until the base is at or after now. For example, a yearly base at one year
            // after birth, with now at 30 months, steps to 2 years and then 3 years and returns 6
            // months. The one-time check above keeps subclasses whose computeNextDate returns 0
            // out of this loop.
            while(nextReminder < now ) {
                nextReminder = computeNextDate(nextReminder);
                nextDue = nextReminder;

            }
            return nextReminder - now;
        }

    }
    public abstract String getKey();
    public abstract long getDateFirst();

    public long getDelayUntilWeekBefore(long petBirthdate) {
        if (petBirthdate == 0) {// no date, no notification
            return  -1;
        }
        setDate(petBirthdate);
        // Comparing against now plus a week makes each result the delay until seven days before
        // the due date.
        long weekBeforeDue = System.currentTimeMillis() + oneWeekMillis; // add week to NOW()
        if (dateFirst > weekBeforeDue) {
            nextDue = dateFirst;
            return dateFirst - weekBeforeDue;
        } else if (dateSecond > weekBeforeDue) {
            nextDue = dateSecond;
            return dateSecond - weekBeforeDue;
        } else if (dateThird > weekBeforeDue) {
            nextDue = dateThird;
            return dateThird - weekBeforeDue;
        } else if (dateFourth > weekBeforeDue) {
            nextDue = dateFourth;
            return dateFourth - weekBeforeDue;
        } else if (nextReminder > weekBeforeDue) {
            nextDue = nextReminder;
            return nextReminder - weekBeforeDue;
        }

        if (isOneTime() == true) {
            // the treatment is a ONESHOT and now() is beyond all dates for the treatment - no more action required
            return -1;
        }

        // if we here - we need to set the next reminder date

        else {
            while(nextReminder < weekBeforeDue ) {
                nextReminder = computeNextDate(nextReminder);
                nextDue = nextReminder;

            }
            return nextReminder - weekBeforeDue;
        }

    }
    public abstract long getDateSecond();
    public abstract long getDateThird();
    public abstract long getDateFourth();

    public abstract String getAdvice();

    public abstract void computeDateFirst();
    public abstract void computeDateSecond();
    public abstract void computeDateThird();
    public abstract void computeDateFourth();

    public boolean isEnabled() {
        return enabled;
    }

    public void updateNextDue() {
        // Picks the latest non-zero date, checking from the fourth down; if all dates are 0,
        // nextReminder keeps its previous value.
        if (dateFourth != 0){
            nextReminder = dateFourth;
        } else if (dateThird != 0) {
            nextReminder = dateThird;
        } else if (dateSecond!= 0) {
            nextReminder = dateSecond;
        } else if (dateFirst != 0){
            nextReminder = dateFirst;
        }
    }

    public long getLatestDate() { // the last set of dates to build repeat schedule from for reccurring treatments
        long date = 0;
        // Compares neighbouring dates rather than comparing against zero: PlagueVaccine has
        // dateFourth 0 and dateThird above dateSecond, so it returns dateThird, ChlamydiaVaccine
        // returns dateSecond, and RabiesVaccine reaches the last branch and returns dateFirst.
        if (getDateFourth() > getDateThird()){
            date = getDateFourth();
        } else if (getDateThird() > getDateSecond()) {
            date = getDateThird();
        } else if (getDateSecond() > getDateFirst()) {
            date = getDateSecond();
        } else if (getDateFirst() > 0){
            date = getDateFirst();
        }
        return  date;
    }
}
