// Stand-in for the action bar library's MenuItem under its short name: wraps android.view.MenuItem.
package com.actionbarsherlock.b;

import android.view.MenuItem;

public class h {
	public final MenuItem item;

	public h(MenuItem item) { this.item = item; }
	public int b() { return item.getItemId(); }
	public h a(int icon) { item.setIcon(icon); return this; }
	public void b(int showAsAction) { item.setShowAsAction(showAsAction); }
	public h a(boolean enabled) { item.setEnabled(enabled); return this; }
}
