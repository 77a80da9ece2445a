// Stand-in for the image loader's ImageAware under its short name: the caller's view size,
// a width (a) and a height (b).
package com.b.a.b.e;

public interface a_2 {
	int a();
	int b();
}
