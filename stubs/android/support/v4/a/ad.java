// Stand-in for the support library's FragmentPagerAdapter under its short name: extends
// android.support.v4.app.FragmentPagerAdapter.
package android.support.v4.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class ad extends FragmentPagerAdapter {
	public ad(u manager) { super(manager.manager); }
	@Override public final Fragment getItem(int position) { return a(position); }
	@Override public final int getCount() { return b(); }
	public abstract m a(int position);
	public abstract int b();
}
