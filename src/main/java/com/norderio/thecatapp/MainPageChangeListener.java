/*
 * Keeps MainFA's action bar in step with swipes: the page position is used directly as the tab
 * index, so tab and page order must match, and the icon is set again each time.
 */
package com.norderio.thecatapp;

import android.support.v4.view.ViewPager;

class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MainFA mainActivity;

    MainPageChangeListener(MainFA mfa) {
        mainActivity = mfa;
    }

    @Override
    public void onPageSelected(final int position) {
        super.onPageSelected(position);
        // When swiping a page the action bar has to reflect that
        // action bar tab
        mainActivity.actionBarTabs.setSelectedNavigationItem(position);
        mainActivity.actionBarTabs
                .setIcon(R.drawable.ic_thecatapp);
    }
}
