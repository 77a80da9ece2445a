// Stand-in for an action bar tab under its short name: wraps android.app.ActionBar.Tab. Its
// listener gets no fragment transaction (null): the app's one tab listener uses none.
package com.actionbarsherlock.a;

import android.app.ActionBar;
import android.app.FragmentTransaction;

public class e implements ActionBar.TabListener {
	final ActionBar.Tab tab;
	private f listener;

	e(ActionBar.Tab tab) { this.tab = tab; }
	public int a() { return tab.getPosition(); }
	public e a(CharSequence text) { tab.setText(text); return this; }
	public e a(f tabListener) {
		listener = tabListener;
		tab.setTabListener(this);
		return this;
	}

	@Override public void onTabSelected(ActionBar.Tab t, FragmentTransaction unused) { listener.a(this, null); }
	@Override public void onTabUnselected(ActionBar.Tab t, FragmentTransaction unused) { listener.b(this, null); }
	@Override public void onTabReselected(ActionBar.Tab t, FragmentTransaction unused) { listener.c(this, null); }
}
