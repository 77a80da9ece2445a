// Stand-in for the support library's DialogFragment under its short name: hands on to
// android.support.v4.app.DialogFragment.
package android.support.v4.a;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class l extends DialogFragment {
	@Override public final Dialog onCreateDialog(Bundle b) { return c(b); }
	public Dialog c(Bundle b) { return super.onCreateDialog(b); }
	public final void a(u manager, String tag) { show(manager.manager, tag); }
	public final void b(boolean cancelable) { setCancelable(cancelable); }
	public final com.actionbarsherlock.a.j g() { return (com.actionbarsherlock.a.j) getActivity(); }
	public final String a(int resId) { return getString(resId); }
}
