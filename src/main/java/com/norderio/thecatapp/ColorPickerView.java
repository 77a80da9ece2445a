/*
 * Draws a circular color picker: a ring stroked with a sweep gradient around a filled center
 * circle that shows the current pick. The constructor reads sizes from dimension resources chosen
 * by screen orientation. A touch down or move turns the touch angle around the wheel center into a
 * fraction of a turn, interpolates the gradient at that fraction and repaints the center. A touch
 * up writes the center color into the preference's colorValue. The center paint's color is the
 * state that drawing and touch handling share.
 */
package com.norderio.thecatapp;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

class ColorPickerView extends View {

	private Paint ringPaint = null;
	private Paint centerPaint = null;
	private boolean highlighted = false;
	/**
	 * The list starts and ends with red, so the sweep joins seamlessly where the angle wraps. Its
	 * nine stops make eight equal segments, which interpolateColor also assumes.
	 */
	private final int[] gradientColors = new int[] { Color.RED, Color.MAGENTA, Color.BLUE, Color.WHITE, Color.BLACK, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED };
	private int outerCircleSize;
	private int dialogSize;
	private int innerCircleSize;
	private int outerThickness;
	private int innerThickness;
	Configuration config = getResources().getConfiguration();
	final ColorDialogPreference preference;

	ColorPickerView(ColorDialogPreference preference,
			Context context, ColorPickerListener onColorPickerListener, int color) {
		super(context);
		this.preference = preference;
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			outerCircleSize = getResources().getDimensionPixelSize(
					R.dimen.image_outer_circle_size_landscape);
			dialogSize = getResources().getDimensionPixelSize(
					R.dimen.image_circle_dialog_size_landscape);
			innerCircleSize = getResources().getDimensionPixelSize(
					R.dimen.image_inner_circle_size_landscape);
			outerThickness = getResources().getDimensionPixelSize(
					R.dimen.image_outer_circle_thickness_landscape);
			innerThickness = getResources().getDimensionPixelSize(
					R.dimen.image_inner_circle_thickness_landscape);
		} else {
			outerCircleSize = getResources().getDimensionPixelSize(
					R.dimen.image_outer_circle_size_portrait);
			dialogSize = getResources().getDimensionPixelSize(
					R.dimen.image_circle_dialog_size_portrait);
			innerCircleSize = getResources().getDimensionPixelSize(
					R.dimen.image_inner_circle_size_portrait);
			outerThickness = getResources().getDimensionPixelSize(
					R.dimen.image_outer_circle_thickness_portrait);
			innerThickness = getResources().getDimensionPixelSize(
					R.dimen.image_inner_circle_thickness_portrait);
		}
		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The gradient is centered at the origin, and onDraw translates the canvas to the wheel
		// center. Null positions spread the stops evenly.
		ringPaint.setShader(new SweepGradient(0f, 0f, gradientColors, null));
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(outerThickness);
		centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerPaint.setColor(color);
		centerPaint.setStrokeWidth(innerThickness);
	}

	private int lerp(int a, int b, float t) {
		return Math.round(a + t * (b - a));
	}

	/**
	 * Values at or below 0 and at or above 1 are clamped to the end colors, which also keeps i + 1
	 * inside the array. For example, 0.3 gives p = 2.4, so i = 2 (blue) and p = 0.4 toward white.
	 * That yields r = g = round(0.4 * 255) = 102 and b = 255.
	 */
	private int interpolateColor(int[] colors, float value) {
		final int result;
		if (value <= 0) {
			result = colors[0];
		} else if (value >= 1) {
			result = colors[colors.length - 1];
		} else {
			float p = value * (colors.length - 1);
			final int i = (int) p;
			p -= i;
			final int c0 = colors[i];
			final int c1 = colors[i + 1];
			final int a = lerp(Color.alpha(c0), Color.alpha(c1), p);
			final int r = lerp(Color.red(c0), Color.red(c1), p);
			final int g = lerp(Color.green(c0), Color.green(c1), p);
			final int b = lerp(Color.blue(c0), Color.blue(c1), p);
			result = Color.argb(a, r, g, b);
		}
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The center sits at half the root width, shifted by half the stroke, and at dialogSize
		// vertically. The radius loses half the stroke so that the stroke's outer edge lands at
		// outerCircleSize.
		final int x = getRootView().getWidth() / 2
				- (int) (ringPaint.getStrokeWidth() / 2);
		final float r = outerCircleSize
				- (ringPaint.getStrokeWidth() * 0.5f);
		canvas.translate(x, dialogSize);
		canvas.drawOval(new RectF(-r, -r, r, r), ringPaint);
		canvas.drawCircle(0, 0, innerCircleSize, centerPaint);
		// setAlpha changes the paint's color, so the original color and the fill style are
		// restored after drawing the half-transparent halo.
		if (highlighted) {
			final int color = centerPaint.getColor();
			centerPaint.setStyle(Paint.Style.STROKE);
			centerPaint.setAlpha(0x80);
			canvas.drawCircle(0, 0,
					innerCircleSize + centerPaint.getStrokeWidth(), centerPaint);
			centerPaint.setStyle(Paint.Style.FILL);
			centerPaint.setColor(color);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// gets the rootview width
		int i = getRootView().getWidth();
		if (i == 0) {
			// if rootview has no width, calculate view width;
			// outerCircleSize x 2 and 25 pixel padding
			i = outerCircleSize * 2 + 50;
		}
		// The height is twice dialogSize so that a wheel centered at y = dialogSize fits inside
		// the view.
		setMeasuredDimension(i, dialogSize * 2);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// touch position relative to the centre of the colour wheel
		float fl = (ev.getX() - getRootView().getWidth() / 2);
		// This is the same vertical center as onDraw. The horizontal center omits the half-stroke
		// shift that onDraw applies.
		float fl1 = (ev.getY() - dialogSize);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// The color chosen by the last down or move event is committed to the preference.
			preference.colorValue = centerPaint.getColor();
			break;

		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_DOWN:
			// atan2 returns a value in -π..π, so dividing by 2π gives -0.5..0.5. Negative values
			// are shifted into 0..1, matching the gradient's clockwise sweep from the positive
			// x-axis. For example, a touch straight below the center gives π/2, which becomes 0.25
			// and maps to exactly blue.
			final float d = (float) Math.atan2(fl1, fl);
			float f = (float) (d / (Math.PI * 2));
			if (f < 0) {
				f++;
			}
			centerPaint.setColor(interpolateColor(gradientColors, f));
			invalidate();
			break;
		}
		// Returning true consumes the down event, so the view keeps receiving move and up events.
		return true;
	}
}
