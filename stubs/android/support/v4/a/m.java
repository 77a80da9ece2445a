// Stand-in for the support library's Fragment under its short name: each short method hands on to
// android.support.v4.app.Fragment, and each framework callback calls the short one.
package android.support.v4.a;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m extends Fragment {
	@Override public final View onCreateView(LayoutInflater i, ViewGroup c, Bundle b) { return a(i, c, b); }
	public View a(LayoutInflater i, ViewGroup c, Bundle b) { return super.onCreateView(i, c, b); }
	@Override public final void onCreate(Bundle b) { a(b); }
	public void a(Bundle b) { super.onCreate(b); }
	@Override public final void onActivityCreated(Bundle b) { d(b); }
	public void d(Bundle b) { super.onActivityCreated(b); }
	@Override public final void onSaveInstanceState(Bundle b) { e(b); }
	public void e(Bundle b) { super.onSaveInstanceState(b); }
	@Override public final void onActivityResult(int request, int result, Intent data) { a(request, result, data); }
	public void a(int request, int result, Intent data) { super.onActivityResult(request, result, data); }
	@Override public final void onAttach(Activity activity) { a(activity); }
	public void a(Activity activity) { super.onAttach(activity); }
	@Override public final void onStart() { b(); }
	public void b() { super.onStart(); }
	@Override public final void onStop() { c(); }
	public void c() { super.onStop(); }
	@Override public final void onDestroyView() { d(); }
	public void d() { super.onDestroyView(); }
	@Override public final void onDestroy() { e(); }
	public void e() { super.onDestroy(); }
	@Override public final void onResume() { n(); }
	public void n() { super.onResume(); }
	@Override public final void onPause() { o(); }
	public void o() { super.onPause(); }
	@Override public final void onDetach() { p(); }
	public void p() { super.onDetach(); }

	public final com.actionbarsherlock.a.j g() { return (com.actionbarsherlock.a.j) getActivity(); }
	public final Resources h() { return getResources(); }
	public final String a(int resId) { return getString(resId); }
	public final void e(boolean hasMenu) { setHasOptionsMenu(hasMenu); }
	public final void d(boolean retain) { setRetainInstance(retain); }
	public final void a(Intent intent) { startActivity(intent); }
	public final LayoutInflater b(Bundle b) { return getLayoutInflater(b); }
}
