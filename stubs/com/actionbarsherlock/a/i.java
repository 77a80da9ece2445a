// Stand-in for SherlockFragment under its short name: its options menu reaches the app through the
// short wrappers.
package com.actionbarsherlock.a;

import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class i extends Fragment {
	@Override public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		a(new com.actionbarsherlock.b.f(menu), new com.actionbarsherlock.b.g(inflater));
	}
	public void a(com.actionbarsherlock.b.f menu, com.actionbarsherlock.b.g inflater) { }
	@Override public final boolean onOptionsItemSelected(MenuItem item) { return a(new com.actionbarsherlock.b.h(item)); }
	public boolean a(com.actionbarsherlock.b.h item) { return super.onOptionsItemSelected(item.item); }
}
