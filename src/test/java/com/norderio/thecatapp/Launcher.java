/*
 * Prints the main screen so it can be seen without a device. It builds MainFA, optionally starting
 * on the tab from the tabToSet system property, and runs the work queued on the main looper. It
 * then prints every tab title with the selected one marked, the non-empty texts of the selected
 * page, and the title and message of each alert dialog still showing.
 */
package com.norderio.thecatapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs MainFA under Robolectric and prints what its screen shows.
 * mvn -B test -Dtest=Launcher [-DtabToSet=N]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFA.class);
		// The property is passed on as an int extra; a value that is not a number makes parseInt
		// throw and fails the run.
		if (System.getProperty("tabToSet") != null) {
			intent.putExtra("tabToSet", Integer.parseInt(System.getProperty("tabToSet")));
		}
		MainFA main = Robolectric.buildActivity(MainFA.class, intent).setup().get();
		// Idling runs the work posted to the main looper during setup, so it is on screen before
		// anything is printed.
		shadowOf(Looper.getMainLooper()).idle();

		ActionBar bar = main.getActionBar();
		for (int i = 0; i < bar.getTabCount(); i++) {
			System.out.println("tab " + i + ": " + bar.getTabAt(i).getText()
					+ (i == bar.getSelectedNavigationIndex() ? "  (selected)" : ""));
		}
		// The page fragment is looked up by the pager tag ending in the selected tab index, so the
		// selected tab and the page printed agree.
		print(main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:2131492914:" + bar.getSelectedNavigationIndex()).getView());
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog instanceof AlertDialog) {
				System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle()
						+ " - " + shadowOf((AlertDialog) dialog).getMessage());
			}
		}
	}

	private static void print(View view) {
		// Depth-first: a TextView with text is printed, an empty one is skipped, and any other
		// ViewGroup is walked child by child.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
