/*
 * Static steps shared by the screen tests. Every action that can post work (starting a screen,
 * clicking a menu item or dialog button, filling the form) ends with idle(), so the next step sees
 * the finished result. next() consumes what an activity started, so callers check started screens
 * in the order they were started.
 */
package com.norderio.thecatapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps that the screen tests share: start a screen, follow what it started, fill the pet form. */
final class Screens {

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup() takes the activity through create, start and resume until it is visible, before
		// the looper is drained.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** MainFA opened on a tab, as the "tabToSet" extra asks. */
	static MainFA main(int tab) {
		return start(MainFA.class, new Intent(RuntimeEnvironment.getApplication(), MainFA.class).putExtra("tabToSet", tab));
	}

	/** The view of the pager's page, found by the tag that MainFA uses too. */
	static View page(MainFA main, int tab) {
		// A page that the pager has not created yet gives no fragment, and then getView throws
		// NullPointerException.
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:2131492914:" + tab).getView();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static void idle() {
		// Runs every task that is due on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen that the activity started last, checked for its class. */
	static Intent next(Activity from, Class<?> expected) {
		// The intent is popped from the activity's started list; if nothing was started, it is
		// null and the next line throws NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (!intent.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("started " + intent.getComponent().getClassName());
		}
		return intent;
	}

	static void menu(Activity activity, int itemId) {
		shadowOf(activity).clickMenuItem(itemId);
		idle();
	}

	static void click(Dialog dialog, int button) {
		((android.app.AlertDialog) dialog).getButton(button).performClick();
		idle();
	}

	/** Types the name, picks the birth date in the date picker that focusing the field opens, ticks the gender. */
	static void fillPet(View form, String name, int year, int month, int day, int genderButton) {
		((EditText) form.findViewById(R.id.name)).setText(name);
		// Focusing the field opens the date picker, and idle() lets it show so that it is the
		// latest dialog. The month is 0-based, as with Calendar.MAY.
		form.findViewById(R.id.birth_day_et).requestFocus();
		idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		click(picker, DialogInterface.BUTTON_POSITIVE);
		((RadioButton) form.findViewById(genderButton)).performClick();
	}
}
