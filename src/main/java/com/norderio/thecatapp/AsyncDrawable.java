/*
 * A placeholder bitmap that an ImageView shows while an ImageLoadTask decodes the real image.
 * PetPicture.taskFromView reads the task back from it to find out which load a view is still
 * waiting for.
 */
package com.norderio.thecatapp;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * Draw a Task (typically one that is loading an image in the background) 
 * which is associated with an ImageView 
 */
class AsyncDrawable extends BitmapDrawable {
	/**
	 * Held weakly, so this drawable alone does not keep the task reachable.
	 */
	private final WeakReference taskRef;

	/**
	 * Create a new AsyncDrawable object
	 * @param res Resources for the drawable
	 * @param bitmap Initial Bitmap
	 * @param task The Task to associate with this AsyncDrawable
	 */
	public AsyncDrawable(final Resources res, final Bitmap bitmap, ImageLoadTask task) {
		super(res, bitmap);
		taskRef = new WeakReference(task);
	}

	/**
	 * Returns null once the task has been collected, which PetPicture.taskFromView passes on as
	 * "no pending load".
	 */
	public ImageLoadTask getTask() {
		return (ImageLoadTask) taskRef.get();
	}
}
