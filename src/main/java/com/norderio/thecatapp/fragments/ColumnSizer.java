/*
 * Recomputes the grid's column count on every layout pass, from the grid's width and the owner's
 * picture size plus spacing.
 */
package com.norderio.thecatapp.fragments;

import android.view.ViewTreeObserver;
import android.widget.GridView;

/**
 * Fits as many columns of the owner's picture size and spacing as the laid-out grid is wide.
 */
class ColumnSizer implements ViewTreeObserver.OnGlobalLayoutListener {
	final PicturesFragment owner;
	final GridView gridView;

	ColumnSizer(PicturesFragment owner, GridView gridView) {
		this.owner = owner;
		this.gridView = gridView;
	}

	@Override
	public void onGlobalLayout() {
		// Integer division drops the rest: a 1000 px wide grid with 150 px pictures and 10 px
		// spacing gets 1000 / 160 = 6 columns, and a width of 0 gives 0.
		gridView.setNumColumns(gridView.getWidth() / (owner.gridPicSize + owner.gridSpacing));
	}
}
