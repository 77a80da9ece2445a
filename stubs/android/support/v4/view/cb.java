// Stand-in for the support library's ViewPager.SimpleOnPageChangeListener under its short name.
package android.support.v4.view;

public class cb extends ViewPager.SimpleOnPageChangeListener {
	@Override public final void onPageSelected(int position) { a(position); }
	public void a(int position) { super.onPageSelected(position); }
}
