/*
 * Robolectric tests of the treatment schedules. getDelayUntilNext and getDelayUntilWeekBefore both
 * set the public nextDue field and return the delay from now. The result is -1 when nothing is
 * left or the birth date is 0. scheduleWeekBefore returns whether it set an alarm. Ages are built
 * back from the current clock, so expected dates are recomputed at each run.
 */
package com.norderio.thecatapp.medical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TreatmentScheduleTest {
	static final long WEEK = 604800000L;
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Subtracts the years, then the weeks, then the days from now.
	 */
	private static long ago(int years, int weeks, int days) {
		Calendar when = Calendar.getInstance();
		when.add(Calendar.YEAR, -years);
		when.add(Calendar.WEEK_OF_YEAR, -weeks);
		when.add(Calendar.DAY_OF_MONTH, -days);
		return when.getTimeInMillis();
	}

	private static long plusYears(long date, int years) {
		Calendar when = Calendar.getInstance();
		when.setTimeInMillis(date);
		when.add(Calendar.YEAR, years);
		return when.getTimeInMillis();
	}

	/**
	 * The delay to the next due date, checked against that date. The times are compared as
	 * doubles: long arguments would pick assertEquals(float, float, float), whose rounding of
	 * months in milliseconds is 2 seconds wide.
	 */
	private static long next(TreatmentSchedule treatment, long birth) {
		long delay = treatment.getDelayUntilNext(birth);
		// nextDue is read after the call that sets it; the delay must match it to within 1 second
		// of now.
		assertEquals((double) (treatment.nextDue - System.currentTimeMillis()), delay, 1000);
		assertTrue(delay > 0);
		return treatment.nextDue;
	}

	@Test
	public void kittenMilestones() {
		FluVaccine flu = new FluVaccine(app);
		long newborn = ago(0, 0, 0);
		assertEquals(next(flu, newborn), flu.getDateFirst());
		long sevenWeeks = ago(0, 7, 0);
		// A newborn is due for the first flu date; a cat of seven weeks is due for the second.
		assertEquals(next(flu, sevenWeeks), flu.getDateSecond());
		RabiesVaccine rabies = new RabiesVaccine(app);
		assertEquals(next(rabies, sevenWeeks), rabies.getDateFirst());
		// Rabies has no second date, so it reads 0.
		assertEquals(0, rabies.getDateSecond());
	}

	@Test
	public void repeatsAfterTheLastMilestoneForAnAdultCat() {
		long threeYears = ago(3, 4, 0);
		// A cat of 3 years and 4 weeks is next due for flu and plague at birth plus 4 years.
		assertEquals(plusYears(threeYears, 4), next(new FluVaccine(app), threeYears));
		assertEquals(plusYears(threeYears, 4), next(new PlagueVaccine(app), threeYears));
		long fiveYears = ago(5, 4, 0);
		// At 5 years and 4 weeks, plague is next due at birth plus 7 years, not 6.
		assertEquals(plusYears(fiveYears, 7), next(new PlagueVaccine(app), fiveYears));
		ChlamydiaVaccine chlamydia = new ChlamydiaVaccine(app);
		chlamydia.setDate(fiveYears);
		// For this cat, chlamydia is next due at its second date plus 5 years.
		assertEquals(plusYears(chlamydia.getDateSecond(), 5), next(chlamydia, fiveYears));
	}

	@Test
	public void oneTimeTreatmentsEndAndNoBirthDateGivesNothing() {
		long adult = ago(1, 0, 0);
		// One-time treatments give -1 once the cat is past them, and so does a birth date of 0.
		assertEquals(-1, new FipTreatment(app).getDelayUntilNext(adult));
		assertEquals(-1, new LeukemiaVaccine(app).getDelayUntilNext(adult));
		assertEquals(-1, new NeuteringTreatment(app).getDelayUntilWeekBefore(adult));
		assertEquals(-1, new DewormingTreatment(app).getDelayUntilNext(ago(0, 1, 0)));
		assertEquals(-1, new FluVaccine(app).getDelayUntilNext(0));
		assertEquals(-1, new FluVaccine(app).getDelayUntilWeekBefore(0));
	}

	@Test
	public void weekBeforeSkipsAMilestoneUnderAWeekAway() {
		FluVaccine flu = new FluVaccine(app);
		// Aged 5 weeks and 3 days, the week-before target skips to the second flu date, and the
		// delay is that date minus a week minus now.
		long birth = ago(0, 5, 3);
		long delay = flu.getDelayUntilWeekBefore(birth);
		assertEquals(flu.getDateSecond(), flu.nextDue);
		assertEquals((double) (flu.getDateSecond() - WEEK - System.currentTimeMillis()), delay, 1000);

		long adult = ago(3, 4, 0);
		flu.getDelayUntilWeekBefore(adult);
		assertEquals(plusYears(adult, 4), flu.nextDue);
		// For the same adult cat, scheduling happens only when the last argument is true.
		assertFalse(flu.scheduleWeekBefore(app, 1, adult, false));
		assertTrue(flu.scheduleWeekBefore(app, 1, adult, true));
	}
}
