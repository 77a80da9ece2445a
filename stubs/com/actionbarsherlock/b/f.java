// Stand-in for the action bar library's Menu under its short name: wraps android.view.Menu.
package com.actionbarsherlock.b;

import android.view.Menu;

public class f {
	public final Menu menu;

	public f(Menu menu) { this.menu = menu; }
	public h a(int group, int id, int order, int title) { return new h(menu.add(group, id, order, title)); }
	public h a(int group, int id, int order, CharSequence title) { return new h(menu.add(group, id, order, title)); }
	public k b(int group, int id, int order, CharSequence title) { return new k(menu.addSubMenu(group, id, order, title)); }
}
