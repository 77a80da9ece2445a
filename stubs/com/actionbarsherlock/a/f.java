// Stand-in for the action bar's TabListener under its short name: selected, unselected, reselected.
package com.actionbarsherlock.a;

import android.support.v4.app.FragmentTransaction;

public interface f {
	void a(e tab, FragmentTransaction ft);
	void b(e tab, FragmentTransaction ft);
	void c(e tab, FragmentTransaction ft);
}
