// Stand-in for the licensing library's ServerManagedPolicy under its short name: holds nothing,
// since the checker stand-in always refuses.
package com.a.a.a.a;

import android.content.Context;

public class t {
	public t(Context context, a_2 obfuscator) {
	}
}
