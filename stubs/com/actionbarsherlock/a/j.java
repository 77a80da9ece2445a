// Stand-in for SherlockFragmentActivity under its short name: a support FragmentActivity whose
// options menu and action bar reach the app through the short wrappers.
package com.actionbarsherlock.a;

import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

public class j extends FragmentActivity {
	@Override public final boolean onCreateOptionsMenu(Menu menu) { return a(new com.actionbarsherlock.b.f(menu)); }
	public boolean a(com.actionbarsherlock.b.f menu) { return super.onCreateOptionsMenu(menu.menu); }
	@Override public final boolean onOptionsItemSelected(MenuItem item) { return a(new com.actionbarsherlock.b.h(item)); }
	public boolean a(com.actionbarsherlock.b.h item) { return super.onOptionsItemSelected(item.item); }
	public a_2 i() { return new a_2(getActionBar()); }
}
