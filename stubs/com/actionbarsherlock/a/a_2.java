// Stand-in for the action bar under its short name: wraps the platform android.app.ActionBar.
package com.actionbarsherlock.a;

import android.app.ActionBar;

public class a_2 {
	final ActionBar bar;

	a_2(ActionBar bar) { this.bar = bar; }
	public void c(int mode) { bar.setNavigationMode(mode); }
	public e b() { return new e(bar.newTab()); }
	public void a(e tab) { bar.addTab(tab.tab); }
	public void b(int position) { bar.setSelectedNavigationItem(position); }
	public int a() { return bar.getSelectedNavigationIndex(); }
	public void a(int icon) { bar.setIcon(icon); }
	public void a(boolean homeAsUp) { bar.setDisplayHomeAsUpEnabled(homeAsUp); }
}
