/*
 * Size arithmetic for image decoding. defineTargetSize takes the view size, falling back to a
 * maximum size. computeSampleSize turns source and target sizes into an integer subsampling
 * factor, and computeScale gives the float factor that scales an image to the target. FIT_INSIDE
 * makes the whole image fit inside the target, while CROP makes it cover the target.
 */
package com.nostra13.universalimageloader.utils;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public final class ImageSizeUtils
{
	public static int computeSampleSize(final ImageSize imageSize,
		final ImageSize targetSize,
		final ViewScaleType viewScaleType,
		final boolean powerOf2Scale)
	{
		int width = imageSize.getWidth();
		int height = imageSize.getHeight();
		final int targetWidth = targetSize.getWidth();
		final int targetHeight = targetSize.getHeight();

		// Integer division, so a zero target dimension throws ArithmeticException; for 1000x600
		// into 200x200, widthScale is 5 and heightScale is 3.
		final int widthScale = width / targetWidth;
		final int heightScale = height / targetHeight;

		int scale = 1;
		switch (viewScaleType)
		{
			case FIT_INSIDE:
				// For 1000x600 into 200x200 the loop halves to 500x300 (scale 2), then 250x150
				// (scale 4), then stops because 125 and 75 are both below 200; without
				// powerOf2Scale the result is max(5, 3) = 5.
				if (powerOf2Scale)
				{
					// || - halve until both dimensions fit the target
					while (width / 2 >= targetWidth || height / 2 >= targetHeight)
					{
						width /= 2;
						height /= 2;
						scale *= 2;
					}
				}
				else
				{
					scale = Math.max(widthScale, heightScale); // max -
					// smaller thumbs
				}
				break;
			case CROP:
				// For 1000x600 into 200x200, 500x300 still reaches both sides (scale 2), but
				// 250x150 does not, so the scale stays 2; without powerOf2Scale the result is
				// min(5, 3) = 3.
				if (powerOf2Scale)
				{
					// && - halve only while both dimensions still reach the target
					while (width / 2 >= targetWidth && height / 2 >= targetHeight)
					{
						width /= 2;
						height /= 2;
						scale *= 2;
					}
				}
				else
				{
					scale = Math.min(widthScale, heightScale); // min -
					// closer
					// size
				}
				break;
		}

		// A source smaller than the target gives 0 from integer division, and a view scale type
		// matched by neither case leaves 1; either way the result is at least 1.
		if (scale < 1)
		{
			scale = 1;
		}

		return scale;
	}

	public static ImageSize defineTargetSize(final ImageAware imageAware, final ImageSize maxImageSize)
	{
		// A non-positive width or height falls back to the matching side of maxImageSize, each
		// side on its own.
		int width = imageAware.getWidth();
		if (width <= 0)
		{
			width = maxImageSize.getWidth();
		}

		int height = imageAware.getHeight();
		if (height <= 0)
		{
			height = maxImageSize.getHeight();
		}

		return new ImageSize(width, height);

	}

	public static float computeScale(final ImageSize srcSize,
		final ImageSize targetSize,
		final ViewScaleType viewScaleType,
		final boolean powerOf2Scale)
	{
		final int srcWidth = srcSize.getWidth();
		final int srcHeight = srcSize.getHeight();
		int destWidth = targetSize.getWidth();
		int destHeight = targetSize.getHeight();

		// Example: a 1000x600 source into 200x200 gives 5.0 and 3.0; FIT_INSIDE keeps the width
		// and computes a height of 120, while CROP keeps the height and computes a width of 333.
		final float widthScale = (float)srcWidth / destWidth;
		final float heightScale = (float)srcHeight / destHeight;

		if ((viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale)
			|| (viewScaleType == ViewScaleType.CROP && widthScale < heightScale))
		{
			// Destination size should be calculated from original width
			destHeight = (int)(srcHeight / widthScale);
		}
		else
		{
			// Destination size should be calculated from original height
			destWidth = (int)(srcWidth / heightScale);
		}

		// && binds tighter than ||. Without powerOf2Scale the factor is returned only when both
		// sides shrink, such as 200/1000 = 0.2, and otherwise 1 is returned, so the image is not
		// enlarged. With powerOf2Scale any change to both sides returns the factor, including
		// enlargement.
		if (!powerOf2Scale && destWidth < srcWidth && destHeight < srcHeight
			|| powerOf2Scale
			&& destWidth != srcWidth && destHeight != srcHeight)
		{
			return (float)destWidth / srcWidth;
		}

		return 1;
	}
}
