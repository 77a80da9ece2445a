// Stand-in for the support library's NotificationCompat.Builder under its short name: extends
// android.support.v4.app.NotificationCompat.Builder.
package android.support.v4.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

public class ba extends NotificationCompat.Builder {
	public ba(Context context) { super(context); }
	public ba a(int icon) { setSmallIcon(icon); return this; }
	public ba a(CharSequence title) { setContentTitle(title); return this; }
	public ba b(CharSequence text) { setContentText(text); return this; }
	public ba a(az style) { setStyle(style); return this; }
	public ba a(PendingIntent intent) { setContentIntent(intent); return this; }
	public Notification a() { return build(); }
}
