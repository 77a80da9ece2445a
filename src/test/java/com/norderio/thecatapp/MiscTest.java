/*
 * Covers the Misc and Twitter tabs, the background colour setting and the refused-licence dialog.
 * The colour tests open the settings screen and tap its first row to get the colour dialog. They
 * then touch the wheel at an angle and press a dialog button, and read back the stored preference
 * and the window background of newly started screens. main(n) gives a main screen on tab n.
 */
package com.norderio.thecatapp;

import static com.norderio.thecatapp.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiscTest {

	private static ColorPickerView wheel(View view) {
		if (view instanceof ColorPickerView) {
			return (ColorPickerView) view;
		}
		// Depth-first search that returns the first ColorPickerView it meets, or null when there
		// is none.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ColorPickerView found = wheel(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the colour setting on the settings screen; its dialog shows the wheel. */
	private static Dialog openColorDialog(ColorSettingsActivity settings) {
		PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
		ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
		// Row 0 of the list is the colour setting, whose dialog is then reached through the key
		// backgroundcolor.
		list.performItemClick(list.getChildAt(0), 0, 0);
		idle();
		return ((ColorDialogPreference) fragment.findPreference("backgroundcolor")).getDialog();
	}

	/** Touches the wheel at an angle from its centre (0: right, 90: down) and lets go. */
	private static void touch(Dialog dialog, double degrees) {
		ColorPickerView wheel = wheel(dialog.getWindow().getDecorView());
		// The touch lands 50 px from a centre taken at half the root view's width and at the
		// portrait circle size from the top.
		float x = wheel.getRootView().getWidth() / 2 + (float) (50 * Math.cos(Math.toRadians(degrees)));
		float y = wheel.getResources().getDimensionPixelSize(R.dimen.image_circle_dialog_size_portrait)
				+ (float) (50 * Math.sin(Math.toRadians(degrees)));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static int storedColor() {
		// A missing key also gives 0, so a stored 0 and no value look the same here; the cancel
		// test uses contains instead.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("backgroundcolor", 0);
	}

	private static int background(android.app.Activity screen) {
		// setBackgroundColor leaves a ColorDrawable on the decor view, so its colour is the one
		// applyBackgroundColor set.
		return ((ColorDrawable) screen.getWindow().getDecorView().getBackground()).getColor();
	}

	@Test
	public void miscTabShowsItsTextsAndOpensTheSettings() {
		MainFA main = main(4);
		View misc = page(main, 4);
		assertEquals("Contact: write to the makers of TheCatApp.", text(misc, R.id.contact_tv));
		assertEquals("Thanks to everyone who tried TheCatApp and its cats.", text(misc, R.id.thanks_tv));
		TextView disclaimer = (TextView) misc.findViewById(R.id.disclamer_tv);
		assertTrue(disclaimer.getText().toString().startsWith("TheCatApp gives general reminders only."));
		// The disclaimer scrolls inside its own text view.
		assertTrue(disclaimer.getMovementMethod() instanceof ScrollingMovementMethod);
		// On the Misc tab, item -6 opens ColorSettingsActivity.
		menu(main, -6);
		next(main, ColorSettingsActivity.class);
	}

	@Test
	public void colourPickedOnTheWheelBecomesEveryScreensBackground() {
		// Before any pick, the background is white, the fallback of applyBackgroundColor.
		assertEquals(0xFFFFFFFF, background(main(0)));
		ColorSettingsActivity settings = start(ColorSettingsActivity.class);
		Dialog dialog = openColorDialog(settings);
		touch(dialog, 0);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		// A touch at 0 degrees followed by OK stores 0xFFFF0000 under backgroundcolor.
		assertEquals(0xFFFF0000, storedColor());
		menu(settings, android.R.id.home);
		// The home item ends the settings screen.
		assertTrue(settings.isFinishing());

		// Newly created screens, MainFA and AddPetFragmentActivity alike, read the stored colour.
		assertEquals(0xFFFF0000, background(main(0)));
		assertEquals(0xFFFF0000, background(start(AddPetFragmentActivity.class)));
	}

	@Test
	public void colourDialogClosedWithoutAPickOrWithCancelKeepsTheStoredColour() {
		ColorSettingsActivity settings = start(ColorSettingsActivity.class);
		// OK with no touch stores nothing.
		click(openColorDialog(settings), DialogInterface.BUTTON_POSITIVE);
		Dialog dialog = openColorDialog(settings);
		touch(dialog, 90);
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		// Neither OK without a pick nor cancel after a pick writes the key.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).contains("backgroundcolor"));
	}

	@Test
	public void twitterTabShowsItsTextAndItsInfo() {
		MainFA main = main(2);
		// The first child of page 2 holds the Twitter text.
		assertEquals("Cat news and tips from TheCatApp on Twitter.", ((TextView) ((ViewGroup) page(main, 2)).getChildAt(0)).getText().toString());
		menu(main, -6);
		// Item -6 on this tab shows AboutTwitterDialog under the tag Twitter.
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("Twitter") instanceof AboutTwitterDialog);
	}

	private static UnlicensedDialog refused(MainFA main) {
		return (UnlicensedDialog) main.getSupportFragmentManager().findFragmentByTag("licenseCheck");
	}

	@Test
	public void refusedLicenceCannotBeCancelledAndEndsTheScreen() {
		MainFA main = main(0);
		// The dialog is not cancelable, and licensedMode stays false after the refusal.
		assertFalse(refused(main).isCancelable());
		assertFalse(main.licensedMode);
		click(refused(main).getDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(main.isFinishing());

		// Each part starts a fresh main screen, because the one before is already finishing.
		main = main(0);
		refused(main).getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());

		main = main(0);
		click(refused(main).getDialog(), DialogInterface.BUTTON_POSITIVE);
		// The positive button starts the store intent that BuyClickListener builds from the
		// package name, then ends the screen.
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.norderio.thecatapp", store.getDataString());
		assertTrue(main.isFinishing());
	}
}
