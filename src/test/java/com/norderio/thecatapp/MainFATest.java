/*
 * Checks the main screen's frame on a fresh start: five tabs in a fixed order, the add form on
 * page 0, tabs and pager following each other in both directions, and the licence dialog that
 * comes up refused under Robolectric.
 */
package com.norderio.thecatapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainFATest {

	@Test
	public void startShowsFiveTabsOverThePagerAndTheRefusedLicence() {
		MainFA main = Robolectric.buildActivity(MainFA.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		ActionBar bar = main.getActionBar();
		String[] titles = { "New cat", "Pictures", "Twitter", "Notify", "Misc" };
		assertEquals(titles.length, bar.getTabCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], bar.getTabAt(i).getText());
		}
		assertTrue(main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:2131492914:0") instanceof AddOrEditPetFragment);

		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// Selecting tab 3 moves the pager to 3, and moving the pager to 1 selects tab 1, so the
		// link works both ways.
		bar.selectTab(bar.getTabAt(3));
		assertEquals(3, pager.getCurrentItem());
		pager.setCurrentItem(1);
		assertEquals(1, bar.getSelectedNavigationIndex());

		// The refusal is a dialog fragment under the tag licenseCheck, and its dialog is already
		// showing after setup.
		UnlicensedDialog refused = (UnlicensedDialog) main.getSupportFragmentManager()
				.findFragmentByTag("licenseCheck");
		assertTrue(refused.getDialog().isShowing());
	}
}
