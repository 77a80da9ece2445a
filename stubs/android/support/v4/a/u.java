// Stand-in for the support library's FragmentManager under its short name: wraps
// android.support.v4.app.FragmentManager.
package android.support.v4.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class u {
	final FragmentManager manager;

	public u(FragmentManager manager) { this.manager = manager; }
	public Fragment a(String tag) { return manager.findFragmentByTag(tag); }
	public ag a() { return new ag(manager.beginTransaction()); }
}
