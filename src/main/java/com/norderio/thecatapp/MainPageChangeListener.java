package com.norderio.thecatapp;

import android.support.v4.view.cb;

class MainPageChangeListener extends cb {
    final MainFA mainActivity;

    MainPageChangeListener(MainFA mfa) {
        mainActivity = mfa;
    }

    @Override
    public void a(final int arg0) {
        super.a(arg0);
        // When swiping a page the action bar has to reflect that
        // action bar tab
        mainActivity.actionBarTabs.b(arg0);
        mainActivity.actionBarTabs
                .a(R.drawable.ic_thecatapp);
    }
}
