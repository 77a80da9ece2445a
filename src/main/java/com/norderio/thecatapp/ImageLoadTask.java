/*
 * Decodes one image file off the UI thread through PetPicture.decodeSampledBitmap. Back on the UI
 * thread, it shows the result only if its ImageView still carries this task's AsyncDrawable.
 */
package com.norderio.thecatapp;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Represents an image loading task to be run asynchronously
 */ 
class ImageLoadTask extends AsyncTask<Void,Void,Bitmap> {

	/**
	 * Target width in pixels, passed to decodeSampledBitmap.
	 */
	private int width;
	/**
	 * Target height in pixels, passed to decodeSampledBitmap.
	 */
	private int height;
	final PetPicture owner;
	/**
	 * PetPicture.isLoadNeeded compares this path to decide whether a new load replaces this one.
	 */
	String imagePath;
	private final WeakReference viewRef;

	public ImageLoadTask(PetPicture parent, String imagePath, 
			ImageView imageView, int width, int height) {
		super();
		owner = parent;
		this.imagePath = imagePath;
		this.width = width;
		this.height = height;
		viewRef = new WeakReference(imageView);
	}
	
	/**
	 * Called by this AsyncTask to load bitmap
	 * @param params not used
	 * @return the image as a bitmap
	 */
	protected Bitmap decodeImage(Void... params) {
		return owner.decodeSampledBitmap(imagePath, width, height);
	}

	/**
	 * Provides display logic for the image that was asynchronously loaded
	 * @param bitmap The image to display
	 */
	protected void showBitmap(Bitmap bitmap) {
		// A cancelled task never displays its result.
		if (isCancelled()) {
			bitmap = null;
		}
		if (viewRef != null && bitmap != null) {
			final ImageView imageView = (ImageView)viewRef.get();
			final ImageLoadTask task = PetPicture.taskFromView(imageView);
			// The view may have been given a newer load since this task started. Comparing against
			// the task in its current drawable stops a stale result from overwriting the newer
			// image.
			if (this == task && imageView != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
	
	@Override
	protected Bitmap doInBackground(Void... params) {
		// Runs on a worker thread. decodeSampledBitmap also replaces the owner PetPicture's bitmap
		// field as a side effect.
		return decodeImage(params);
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		showBitmap(result);
	}
}
