// Stand-in for the support library's FragmentTransaction under its short name: wraps
// android.support.v4.app.FragmentTransaction.
package android.support.v4.a;

import android.support.v4.app.FragmentTransaction;

public class ag {
	final FragmentTransaction transaction;

	public ag(FragmentTransaction transaction) { this.transaction = transaction; }
	public ag a(int containerId, m fragment, String tag) { transaction.add(containerId, fragment, tag); return this; }
	public int b() { return transaction.commit(); }
}
