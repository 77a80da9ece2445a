// Stand-in for the support library's NotificationCompat.BigTextStyle under its short name.
package android.support.v4.a;

import android.support.v4.app.NotificationCompat;

public class az extends NotificationCompat.BigTextStyle {
	public az a(CharSequence text) { bigText(text); return this; }
}
