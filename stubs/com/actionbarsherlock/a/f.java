// Stand-in for the action bar's TabListener under its short name: selected, unselected, reselected.
package com.actionbarsherlock.a;

import android.support.v4.a.ag;

public interface f {
	void a(e tab, ag ft);
	void b(e tab, ag ft);
	void c(e tab, ag ft);
}
