// Stand-in for the licensing library's AESObfuscator under its short name: holds nothing and
// decodes nothing.
package com.a.a.a.a;

public class a_2 {
	public a_2(byte[] salt, String packageName, String deviceId) {
	}
}
