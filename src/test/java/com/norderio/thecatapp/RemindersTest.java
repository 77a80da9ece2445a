/*
 * Robolectric tests of the treatment reminders. They cover the notify tab on page 3, which lists
 * eight treatments for the chosen cat and saves the ticks as per-cat flags and alarms. They also
 * cover the alarms that storing a cat or booting schedules, and TimerReceiver, which posts a
 * notice and sets the next alarm. Every reminder is a PendingIntent whose data string is petId *
 * 1000 + request code, and the same number is the notification id. The codes these tests tie to
 * treatments are 100 flu, 200 plague, 500 FIP and 800 rabies. Each alarm is RTC, one week before
 * the due date.
 */
package com.norderio.thecatapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.SubMenu;
import com.norderio.thecatapp.medical.BootReceiver;
import com.norderio.thecatapp.medical.FipTreatment;
import com.norderio.thecatapp.medical.FluVaccine;
import com.norderio.thecatapp.medical.NotificationInfoDialog;
import com.norderio.thecatapp.medical.PlagueVaccine;
import com.norderio.thecatapp.medical.TimerReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
	/**
	 * Seven days in milliseconds: 7 * 24 * 3600 * 1000.
	 */
	static final long WEEK = 604800000L;
	final Application app = RuntimeEnvironment.getApplication();

	/** A cat stored as the add form stores it: Pet.save. */
	private int cat(String name, long birthDate) {
		// Cat.save also schedules the alarms: the rabies test finds one right after this call,
		// with no screen involved.
		Cat cat = new Cat(app);
		cat.setName(name);
		cat.setBirthDate(birthDate);
		cat.save();
		return cat.getId();
	}

	/**
	 * Relative to the current clock, so due dates move with the day the test runs.
	 */
	private static long ago(int field, int amount) {
		Calendar when = Calendar.getInstance();
		when.add(field, -amount);
		return when.getTimeInMillis();
	}

	private AlarmManager alarmManager() {
		return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	}

	/** The pending reminder of one treatment for one cat, told apart by its data (pet id * 1000 + request code). */
	private ScheduledAlarm alarm(int petId, int requestCode) {
		// Returns the first alarm whose data matches, or null. For example, pet 3 with code 800
		// matches "3800".
		for (ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms()) {
			if (String.valueOf(petId * 1000 + requestCode).equals(shadowOf(alarm.operation).getSavedIntent().getDataString())) {
				return alarm;
			}
		}
		return null;
	}

	private void assertReminderWeekBefore(long due, ScheduledAlarm alarm) {
		assertEquals(AlarmManager.RTC, alarm.type);
		// The app computed the trigger time at save time, so 2 seconds of drift is allowed.
		assertEquals((double) (due - WEEK), alarm.triggerAtTime, 2000);
	}

	private static String info(MainFA main) {
		return Screens.text(Screens.page(main, 3), R.id.notifInfoTV);
	}

	@Test
	public void notifyTabListsTreatmentsAndSavesTicksAsReminders() {
		assertEquals("Add a cat to be able to set notifications.", info(Screens.main(3)));

		long birth = ago(Calendar.WEEK_OF_YEAR, 2);
		int id = cat("Misse", birth);
		MainFA main = Screens.main(3);
		assertEquals("Notification settings for Misse", info(main));
		ListView list = (ListView) Screens.page(main, 3).findViewById(R.id.medicalListView);
		// Eight treatment rows, whatever the cat's age.
		assertEquals(8, list.getAdapter().getCount());
		View flu = list.getChildAt(0);
		FluVaccine dates = new FluVaccine(app);
		dates.setDate(birth);
		assertEquals("Cat flu", ((TextView) flu.findViewById(R.id.medical_name)).getText().toString());
		// The expected dates come from a FluVaccine given the same birth date, so the check
		// follows the app's own schedule.
		assertEquals(dates.formatDate(dates.getDateFirst()), ((TextView) flu.findViewById(R.id.medical_first_date)).getText().toString());
		assertEquals(dates.formatDate(dates.getDateFourth()), ((TextView) flu.findViewById(R.id.medical_fourth_date)).getText().toString());
		assertEquals("One vaccination each year after the last date.",
				((TextView) flu.findViewById(R.id.medical_continuous_date)).getText().toString());
		// Row 3 is built straight from the adapter, not read from the list's children, and its
		// tick box is GONE.
		View deworming = list.getAdapter().getView(3, null, list);
		assertEquals(View.GONE, deworming.findViewById(R.id.medical_cb).getVisibility());

		// New cats start with every flag on, so this click clears flu, and menu item -7 saves it.
		flu.findViewById(R.id.medical_cb).performClick();
		shadowOf(main).clickMenuItem(-7);
		assertEquals("Your changes are saved.", ShadowToast.getTextOfLatestToast());
		assertFalse(new Cat(app, id).getCatfluNotif());
		// With flu off there is no code-100 alarm, while plague's code-200 alarm is still set a
		// week before its first date.
		assertNull(alarm(id, 100));
		PlagueVaccine plague = new PlagueVaccine(app);
		plague.setDate(birth);
		assertReminderWeekBefore(plague.getDateFirst(), alarm(id, 200));

		Screens.menu(main, -6);
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("Notifications") instanceof NotificationInfoDialog);
	}

	@Test
	public void catWithoutBirthDateGetsTheHintAndSeveralCatsArePickedFromTheMenu() {
		// A birth date of 0 counts as no birth date and gives the hint text.
		int first = cat("Misse", 0);
		assertEquals("Notification settings for Misse: set a birth date before you can set notifications.", info(Screens.main(3)));

		int second = cat("Nisse", ago(Calendar.YEAR, 3));
		MainFA main = Screens.main(3);
		assertEquals("Select one of your cats to be able to edit notifications.", info(main));
		// the action bar library hands the app its own menu, which MainFA keeps
		SubMenu select = MainFA.optionsMenu.findItem(-8).getSubMenu();
		assertEquals("Misse", select.findItem(first).getTitle());
		assertEquals("Nisse", select.findItem(second).getTitle());
		shadowOf(main).clickMenuItem(second);
		assertEquals("Notification settings for Nisse", info(main));
		assertEquals(8, ((ListView) Screens.page(main, 3).findViewById(R.id.medicalListView)).getAdapter().getCount());
	}

	@Test
	public void firedReminderPostsANoticeThatOpensTheNotifyTabAndSetsTheNextOne() {
		int id = cat("Misse", ago(Calendar.YEAR, 3));
		ScheduledAlarm rabies = alarm(id, 800);
		Intent fired = shadowOf(rabies.operation).getSavedIntent();
		// The alarm is cancelled first, so a code-800 alarm found after onReceive proves that the
		// receiver set a new one.
		alarmManager().cancel(rabies.operation);

		new TimerReceiver().onReceive(app, fired);
		Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(id * 1000 + 800);
		assertEquals("TheCatApp: one week notice", shadowOf(notice).getContentTitle());
		assertEquals("Time for action regarding Rabies.", shadowOf(notice).getContentText());
		assertTrue(shadowOf(notice).getBigText().toString().contains("Misse"));
		assertNotNull(alarm(id, 800));

		Intent open = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(MainFA.class.getName(), open.getComponent().getClassName());
		MainFA main = Screens.start(MainFA.class, open);
		// The notice opens MainFA on navigation index 3, already set to this cat.
		assertEquals(3, main.getActionBar().getSelectedNavigationIndex());
		assertEquals("Notification settings for Misse", info(main));

		PetDao dao = new PetDao(app).open();
		// With the rabies flag cleared, firing again sets no new alarm, so the receiver rereads
		// the flag each time.
		dao.updatePetNotification(id, "rabies", false);
		dao.close();
		alarmManager().cancel(rabies.operation);
		new TimerReceiver().onReceive(app, fired);
		assertNull(alarm(id, 800));
	}

	@Test
	public void bootReschedulesEveryCatsTickedTreatments() {
		PetDao dao = new PetDao(app).open();
		// insertPet stores rows without scheduling, as the empty alarm list below shows; only
		// BootReceiver sets them.
		int kitten = dao.insertPet("Misse", ago(Calendar.WEEK_OF_YEAR, 1), -1, 1);
		int adult = dao.insertPet("Nisse", ago(Calendar.YEAR, 2), -1, 2);
		dao.updatePetNotification(adult, "catflu", false);
		dao.close();
		assertTrue(shadowOf(alarmManager()).getScheduledAlarms().isEmpty());

		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		for (int code : new int[] { 100, 200, 300, 500, 600, 700, 800 }) {
			assertNotNull(alarm(kitten, code));
		}
		// The adult's flu flag is off, and FIP (500) has no alarm for a two-year-old, matching the
		// one-time end in TreatmentScheduleTest.
		assertNull(alarm(adult, 100));
		assertNotNull(alarm(adult, 200));
		assertNull(alarm(adult, 500));
	}

	@Test
	public void savingACatOnTheFormSchedulesItsTreatments() {
		MainFA main = Screens.start(MainFA.class);
		Calendar today = Calendar.getInstance();
		// Born today, so flu and FIP are both due in the future; there is no code-400 alarm.
		Screens.fillPet(Screens.page(main, 0),
				"Misse", today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), R.id.male_rb);
		Screens.menu(main, -3);
		Pet cat = new PetList(app).getPet(0);
		int id = cat.getId();
		long birth = cat.getBirthDate();
		FluVaccine flu = new FluVaccine(app);
		flu.setDate(birth);
		assertReminderWeekBefore(flu.getDateFirst(), alarm(id, 100));
		FipTreatment fip = new FipTreatment(app);
		fip.setDate(birth);
		assertReminderWeekBefore(fip.getDateFirst(), alarm(id, 500));
		assertNull(alarm(id, 400));
	}

	@Test
	public void newCatsFlagsAreOnAndTheFipFlagIsReadFromItsOwnColumn() {
		PetDao dao = new PetDao(app).open();
		int id = dao.insertPet("Misse", 0, -1, 1);
		Cat cat = new Cat(app, id);
		assertTrue(cat.getCatfluNotif() && cat.getCatPlagueNotif() && cat.getCfNotif() && cat.getFipNotif()
				&& cat.getLeukemiaNotif() && cat.getNeuteringNotif() && cat.getRabiesNotif());
		// Clearing "fip" and "cf" while plague stays on shows that each getter reads its own
		// column.
		dao.updatePetNotification(id, "fip", false);
		dao.updatePetNotification(id, "cf", false);
		dao.close();
		cat = new Cat(app, id);
		assertFalse(cat.getFipNotif() || cat.getCfNotif());
		assertTrue(cat.getCatPlagueNotif());
	}
}
