// Stand-in for the image loader's ViewScaleType under its short name.
package com.b.a.b.a;

public enum l {
	FIT_INSIDE, CROP
}
