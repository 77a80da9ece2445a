// Stand-in for the action bar library's SubMenu under its short name: wraps android.view.SubMenu.
package com.actionbarsherlock.b;

import android.view.SubMenu;

public class k {
	final SubMenu subMenu;

	public k(SubMenu subMenu) { this.subMenu = subMenu; }
	public h a(int group, int id, int order, int title) { return new h(subMenu.add(group, id, order, title)); }
	public h a(int group, int id, int order, CharSequence title) { return new h(subMenu.add(group, id, order, title)); }
	public h u() { return new h(subMenu.getItem()); }
}
