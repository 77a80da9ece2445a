/*
 * Drives the cat screens end to end under Robolectric: adding the first cat on the empty main
 * screen, refusing a save without a name, adding a second cat and opening it from the list,
 * keeping the date picker through a recreation, editing, deleting, and the age and gender rules of
 * Cat. The Screens helpers start screens, fill the pet form, press menu items by id and follow the
 * screen that a step moves to. The menu ids used are -3 to save, -2 to add on the main screen and
 * to delete on the edit screen, and -1 to edit.
 */
package com.norderio.thecatapp;

import static com.norderio.thecatapp.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CatsTest {

	/** The first cat, added through MainFA's form; MainFA then comes back with it. */
	private static MainFA addFirstCat(String name, int year) {
		MainFA main = start(MainFA.class);
		// With no cat stored, page 0 of the main screen is the pet form, so filling it and
		// pressing -3 stores the cat.
		fillPet(page(main, 0), name, year, Calendar.MARCH, 3, R.id.female_rb);
		menu(main, -3);
		// The save moves on to a new MainFA, which is started from that step and so reads the
		// stored cat.
		return start(MainFA.class, next(main, MainFA.class));
	}

	@Test
	public void firstCatIsStoredAndShownOnItsProfile() {
		MainFA empty = start(MainFA.class);
		// With nothing stored, the page at position 0 is the add form, and the welcome dialog is
		// shown under the tag of the welcome text.
		assertTrue(empty.getSupportFragmentManager().findFragmentByTag("android:switcher:2131492914:0") instanceof AddOrEditPetFragment);
		assertTrue(empty.getSupportFragmentManager().findFragmentByTag(empty.getString(R.string.welcome)) instanceof WelcomeDialog);

		MainFA main = addFirstCat("Misse", 2020);
		// With one cat, the first tab takes the singular title and page 0 becomes its profile.
		assertEquals("My cat", main.getActionBar().getTabAt(0).getText());
		View profile = page(main, 0);
		assertEquals("Name: Misse", text(profile, R.id.pet_name_tv));
		assertEquals("Gender: Female", text(profile, R.id.gender_tv));
		assertTrue(text(profile, R.id.birth_date_tv).startsWith("Birth date: Mar 3, 2020"));
		int years = Calendar.getInstance().get(Calendar.YEAR) - 2020;
		// The expected value follows getHumanAge for whole years: a run six calendar years after
		// 2020, from March on, gives 25 + 4 * 4 = 41.
		assertEquals("Age in human years: " + (25 + 4 * (years - 2)), text(profile, R.id.human_age_tv));
		// PetList reads the cat back from storage, independent of what the screen shows.
		Pet stored = new PetList(main).getPet(0);
		assertEquals("Misse", stored.getName());
		assertEquals("Female", stored.getGenderText());
	}

	@Test
	public void saveWithoutNameStoresNothing() {
		MainFA main = start(MainFA.class);
		menu(main, -3);
		// The refused save shows only the toast and stores no row.
		assertEquals("Please fill in at least a name.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new PetList(main).getCount());
	}

	@Test
	public void anotherCatJoinsTheListAndItsRowOpensItsProfile() {
		MainFA main = addFirstCat("Misse", 2020);
		// With a cat already stored, -2 on the main screen starts AddPetFragmentActivity.
		menu(main, -2);
		AddPetFragmentActivity add = start(AddPetFragmentActivity.class, next(main, AddPetFragmentActivity.class));
		// The form is the fragment that activity added under the tag A.
		View form = add.getSupportFragmentManager().findFragmentByTag("A").getView();
		fillPet(form, "Nisse", 2023, Calendar.JUNE, 1, R.id.male_rb);
		menu(add, -3);

		MainFA list = start(MainFA.class, next(add, MainFA.class));
		// Two cats switch the first tab to the plural title and page 0 to a list.
		assertEquals("My cats", list.getActionBar().getTabAt(0).getText());
		ListView rows = (ListView) page(list, 0).findViewById(R.id.listView1);
		// Row 1 is the cat added second.
		View second = rows.getChildAt(1);
		assertEquals("Nisse", text(second, R.id.name));
		assertTrue(text(second, R.id.birth_date).startsWith("Birth date: Jun 1, 2023"));
		assertTrue(text(second, R.id.human_age).startsWith("Age in human years: "));
		assertEquals("Gender: Male", text(second, R.id.gender));

		// Clicking the row at position 1 opens that cat's profile screen.
		rows.performItemClick(second, 1, 0);
		PetProfileFragmentActivity profile = start(PetProfileFragmentActivity.class,
				next(list, PetProfileFragmentActivity.class));
		assertEquals("Name: Nisse", text(profile.findViewById(R.id.ppf), R.id.pet_name_tv));

		// A cat stored while the list is off screen: back on it, each cat is listed once, and a
		// reused row shows nothing of its former cat.
		PetDao dao = new PetDao(list).open();
		dao.insertPet("Tussa", 0, -1, 0);
		dao.close();
		ViewPager pager = (ViewPager) list.findViewById(R.id.pager);
		// Tussa is stored behind the list's back, so the count of 3 after going to page 3 and back
		// shows that the list is read again on return.
		pager.setCurrentItem(3, false);
		idle();
		pager.setCurrentItem(0, false);
		idle();
		rows = (ListView) page(list, 0).findViewById(R.id.listView1);
		assertEquals(3, rows.getAdapter().getCount());
		// Nisse's row is handed back as convertView, so Tussa's row must show empty birth date,
		// age and gender, not Nisse's leftover values.
		View reused = rows.getAdapter().getView(2, second, rows);
		assertEquals("Tussa", text(reused, R.id.name));
		assertEquals("", text(reused, R.id.birth_date) + text(reused, R.id.human_age) + text(reused, R.id.gender));
	}

	@Test
	public void datePickerOpenWhileTheScreenIsRecreatedComesBackOnTheNewScreen() {
		ActivityController<MainFA> screen = Robolectric.buildActivity(MainFA.class).setup();
		idle();
		// Focusing the day field opens the date picker, found below under the tag
		// DateDialogFragment.
		page(screen.get(), 0).findViewById(R.id.birth_day_et).requestFocus();
		idle();
		// recreate destroys the activity and builds a new one from its saved state, as a rotation
		// does.
		MainFA recreated = screen.recreate().get();
		idle();
		Dialog picker = ((DialogFragment) recreated.getSupportFragmentManager().findFragmentByTag("DateDialogFragment")).getDialog();
		assertTrue(picker.isShowing());
		// The dialog's context wraps the new activity, so the picker is bound to the live screen
		// and not the destroyed one.
		assertSame(recreated, ((ContextWrapper) picker.getContext()).getBaseContext());
	}

	@Test
	public void editChangesTheStoredCat() {
		MainFA main = addFirstCat("Misse", 2020);
		menu(main, -1);
		EditPetFA edit = start(EditPetFA.class, next(main, EditPetFA.class));
		View form = edit.findViewById(android.R.id.content);
		// The edit form opens with the stored name filled in.
		assertEquals("Misse", ((EditText) form.findViewById(R.id.name)).getText().toString());

		((EditText) form.findViewById(R.id.name)).setText("");
		menu(edit, -3);
		assertEquals("Please fill in at least a name.", ShadowToast.getTextOfLatestToast());
		// A refused save leaves the stored name unchanged.
		assertEquals("Misse", new PetList(edit).getPet(0).getName());

		fillPet(form, "Maja", 2019, Calendar.JULY, 9, R.id.male_rb);
		menu(edit, -3);
		assertEquals("Your changes are saved.", ShadowToast.getTextOfLatestToast());
		// After a successful save, the edit screen moves on to MainFA.
		next(edit, MainFA.class);
		Pet stored = new PetList(edit).getPet(0);
		assertEquals("Maja", stored.getName());
		assertEquals("Male", stored.getGenderText());
		assertTrue(stored.getBirthDateText().startsWith("Jul 9, 2019"));
	}

	@Test
	public void deleteAsksFirstAndCancelKeepsTheCat() {
		MainFA main = addFirstCat("Misse", 2020);
		menu(main, -1);
		EditPetFA edit = start(EditPetFA.class, next(main, EditPetFA.class));

		menu(edit, -2);
		// Cancel in the confirmation dialog deletes nothing.
		click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, new PetList(edit).getCount());

		menu(edit, -2);
		// Confirming removes the only cat, and the edit screen then moves on to MainFA.
		click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, new PetList(edit).getCount());
		next(edit, MainFA.class);
	}

	@Test
	public void humanAgeAndGenderRules() {
		Cat cat = new Cat(RuntimeEnvironment.getApplication());
		Calendar birth = Calendar.getInstance();
		cat.setBirthDate(birth.getTimeInMillis());
		// Born now means 0 months, which is under 2, so 0.5.
		assertEquals(0.5, cat.getHumanAge(), 0);
		int[][] yearsToHuman = { { 1, 15 }, { 2, 25 }, { 5, 37 } };
		for (int[] pair : yearsToHuman) {
			birth = Calendar.getInstance();
			// Whole years back are 12, 24 and 60 months, which reach the yearly steps.
			birth.add(Calendar.YEAR, -pair[0]);
			cat.setBirthDate(birth.getTimeInMillis());
			assertEquals(pair[1], cat.getHumanAge(), 0);
		}
		// Months count across the turn of the year too; 7 to 11 months give 12.
		int[][] monthsToHuman = { { 2, 4 }, { 4, 9 }, { 7, 12 }, { 10, 12 } };
		for (int[] pair : monthsToHuman) {
			birth = Calendar.getInstance();
			// 2 months fall into the 2 to 3 band and 4 months into the 4 to 6 band.
			birth.add(Calendar.MONTH, -pair[0]);
			cat.setBirthDate(birth.getTimeInMillis());
			assertEquals(pair[1], cat.getHumanAge(), 0);
		}

		// "Male" reads back as Male, while "2" and an unknown value such as "neither" both read
		// back as Female; a cat whose gender was never set gives empty text.
		cat.setGender("Male");
		assertEquals("Male", cat.getGenderText());
		cat.setGender("2");
		assertEquals("Female", cat.getGenderText());
		cat.setGender("neither");
		assertEquals("Female", cat.getGenderText());
		assertEquals("", new Cat(RuntimeEnvironment.getApplication()).getGenderText());
	}
}
