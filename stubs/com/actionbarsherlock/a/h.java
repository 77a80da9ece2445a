// Stand-in for SherlockDialogFragment under its short name.
package com.actionbarsherlock.a;

public class h extends android.support.v4.app.DialogFragment {
}
