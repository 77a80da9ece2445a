// Stand-in for the support library's CursorLoader under its short name: extends
// android.support.v4.content.CursorLoader.
package android.support.v4.b;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

public class d extends CursorLoader {
	public d(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		super(context, uri, projection, selection, selectionArgs, sortOrder);
	}
	public Cursor f() { return loadInBackground(); }
}
