// Stand-in for the licensing library's LicenseChecker under its short name. It stands for a
// licence server that is not here: every check is refused (the callback's b, "don't allow"),
// on the main thread. No key is read or checked.
package com.a.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {
	/** The licensing library's reason code for "not licensed". */
	static final int NOT_LICENSED = 0x0231;

	/**
	 * Context, policy and key are ignored. The library's checker decodes the key here and throws
	 * on an invalid one.
	 */
	public i(Context context, t policy, String publicKey) {
	}

	public void a(final m callback) {
		// The policy is never consulted and no service is bound.
		new Handler(Looper.getMainLooper()).post(() -> callback.b(NOT_LICENSED));
	}

	public void a() {
	}
}
