// Stand-in for the image loader's ImageSize under its short name: a width (a) and a height (b).
package com.b.a.b.a;

public class f {
	private final int width;
	private final int height;

	public f(int width, int height) {
		this.width = width;
		this.height = height;
	}
	public int a() { return width; }
	public int b() { return height; }
}
