// Stand-in for SherlockPreferenceActivity under its short name: a PreferenceActivity whose action
// bar and menu items reach the app through the short wrappers.
package com.actionbarsherlock.a;

import android.preference.PreferenceActivity;
import android.view.MenuItem;

public class g extends PreferenceActivity {
	@Override public final boolean onOptionsItemSelected(MenuItem item) { return a(new com.actionbarsherlock.b.h(item)); }
	public boolean a(com.actionbarsherlock.b.h item) { return super.onOptionsItemSelected(item.item); }
	public a_2 b() { return new a_2(getActionBar()); }
}
