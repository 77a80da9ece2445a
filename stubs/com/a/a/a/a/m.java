// Stand-in for the licensing library's LicenseCheckerCallback under its short name:
// a allow, b don't allow, c application error, each with its reason code.
package com.a.a.a.a;

public interface m {
	void a(int reason);
	void b(int reason);
	void c(int reason);
}
