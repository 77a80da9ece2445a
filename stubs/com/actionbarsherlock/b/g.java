// Stand-in for the action bar library's MenuInflater under its short name: wraps
// android.view.MenuInflater (the app inflates no menu resource).
package com.actionbarsherlock.b;

import android.view.MenuInflater;

public class g {
	final MenuInflater inflater;

	public g(MenuInflater inflater) { this.inflater = inflater; }
}
