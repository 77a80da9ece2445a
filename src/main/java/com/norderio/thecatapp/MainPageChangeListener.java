package com.norderio.thecatapp;

import android.support.v4.view.ViewPager;

class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MainFA mainActivity;

    MainPageChangeListener(MainFA mfa) {
        mainActivity = mfa;
    }

    @Override
    public void onPageSelected(final int arg0) {
        super.onPageSelected(arg0);
        // When swiping a page the action bar has to reflect that
        // action bar tab
        mainActivity.actionBarTabs.setSelectedNavigationItem(arg0);
        mainActivity.actionBarTabs
                .setIcon(R.drawable.ic_thecatapp);
    }
}
