/*
 * Holds one stored pet image: its media row id, its file name relative to the app's pictures
 * directory, its saved orientation, and a working bitmap with any pending rotation. Rows come from
 * PetDao, with column 1 as the file name and column 2 as the orientation. Images are decoded with
 * sampling and rotation, either directly or through ImageLoadTask and AsyncDrawable, which keep at
 * most one live load per ImageView. Rotations are applied to the loaded bitmap and persisted by
 * savePicture, which also turns the camera temp file into a timestamped file.
 */
package com.norderio.thecatapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Represents a pet picture
 */
public class PetPicture implements Parcelable {
	/**
	 * -1 marks a picture with no media row yet. savePicture inserts a row in that case and updates
	 * the existing row otherwise.
	 */
	private int pictureId = -1;
	/**
	 * The working image, shared by decodeSampledBitmap, fitBitmapInto, the rotate methods and
	 * savePicture. It is null until a decode or setBitmapFromResource, and null again after
	 * savePicture.
	 */
	private Bitmap bitmap;
	/**
	 * Appended straight after BaseActivity.picturesDirectory in several methods, so it carries its
	 * own leading separator, as assignNewFileName gives it.
	 */
	private String fileName;
	/**
	 * Saved rotation in degrees, applied on every decode.
	 */
	private int orientation;
	/**
	 * Rotation made since the last save. savePicture folds it into orientation and resets it to 0.
	 */
	private int rotationDelta;

	private Context context;

	public PetPicture(Context context) {
		this.context = context;
	}
	
	/**
	 * Fills this object from the media row for id in the same way loadFromDb does. The cursor and
	 * DAO are closed before returning.
	 */
	public PetPicture (Context context, int id) {
		this.context = context;
		PetDao curPetMedia = new PetDao(context);
		curPetMedia.open();
		Cursor curMedia = curPetMedia.queryMediaById(id);
		this.pictureId  = id; 
		fileName = curMedia.getString(1);
		orientation = curMedia.getInt(2);
		curMedia.close();
		curPetMedia.close();
	}
	
	/**
	 * Returns a sample size to use when decoding a bitmap
	 * @param opt BitmapOptions for the current task
	 * @param reqWidth target width for scaling
	 * @param reqHeight target height for scaling
	 * @return integer for sample size
	 */
	private int calculateSampleSize(BitmapFactory.Options opt, int reqWidth, int reqHeight) {
		int actualHeight = opt.outHeight;
		int actualWidth = opt.outWidth;
		int inSampleSize = 1;
		
		// Sampling starts only when both sides exceed the target. Each ratio is floored and the
		// smaller one is kept, so the decoded image stays at least the requested size on both
		// axes. Example: height 3000 and width 4000 against 800×800 give 3 and 5, so 3 is used,
		// and the decoder rounds that down to a power of two, 2.
		if ((actualHeight > reqHeight) && (actualWidth > reqWidth)) {
			inSampleSize = (int) Math.floor((float) actualHeight / (float) reqHeight);
			int widthSampleSize = (int) Math.floor((float) actualWidth / (float) reqWidth);
			if (inSampleSize >= widthSampleSize) {
				inSampleSize = widthSampleSize;
			}
		}
		return inSampleSize;
	}

	/**
	 * Returns a PetPicture from the database
	 * @param id media_id of the desired picture
	 * @param activity the Context (Activity) of the caller
	 * @return the PetPicture
	 */
	public static PetPicture loadFromDb(int id, Context activity) {
		// Uses the same mapping as the id constructor: column 1 is the file name and column 2 the
		// orientation.
		PetPicture profilePhoto = new PetPicture(activity);
		PetDao curPetMedia = new PetDao(activity);
		curPetMedia.open();
		Cursor curMedia = curPetMedia.queryMediaById(id);
		profilePhoto.setPictureId(id);  
		profilePhoto.setFileName(curMedia.getString(1));
		profilePhoto.setOrientation(curMedia.getInt(2));
		curMedia.close();
		curPetMedia.close();
		return profilePhoto;
	}
	
	/**
	 * Builds the name from "petpicture_" plus a yyyyMMddHHmmss timestamp of now. When the camera
	 * temp file exists, it is moved to that name in the pictures directory. The name is set even
	 * when there is nothing to move.
	 */
	private void assignNewFileName(File tempFile) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
		String date = sdf.format(new Date());
		String newFileName = "petpicture_"+date+".jpg";
		fileName = File.separator + newFileName;
		if (tempFile.exists()) {
			tempFile.renameTo(new File(BaseActivity.picturesDirectory,fileName));
		}
	}
	
	/**
	 * Copies the whole source over destFile. A missing source is skipped without error, and both
	 * channels are closed in finally even if the transfer throws.
	 */
	private void copyFile(File sourceFile, File destFile) throws IOException {
		if (sourceFile.exists()) {
			FileChannel sourceChannel = new FileInputStream(sourceFile).getChannel();
			FileChannel destChannel = null;
			try {
				destChannel = new FileOutputStream(destFile).getChannel();
				if (destChannel != null && sourceChannel != null) {
					destChannel.transferFrom(sourceChannel, 0, sourceChannel.size());
				}
			} finally {
				if (sourceChannel != null) {
					sourceChannel.close();
				}
				if (destChannel != null) {
					destChannel.close();
				}
			}
		}
	}

	/**
	 * Returns false only when the view already carries a pending task for the same path. A pending
	 * task for any other path is cancelled so its result is dropped, and true is returned.
	 */
	public static boolean isLoadNeeded(String imagePath, ImageView imageView) {
		boolean result = true;
		ImageLoadTask task = taskFromView(imageView);

		if (task != null) {
			String filePath = task.imagePath;
			if (filePath.equals("") || !filePath.equals(imagePath)) {
				task.cancel(true);
			}
			else result = false;
		}
		return result;
	}

	/**
	 * Returns null for a null view, for a drawable that is not an AsyncDrawable (such as the plain
	 * bitmap left after a finished load), or when the task has been collected.
	 */
	static ImageLoadTask taskFromView(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.getTask();
			}
		}
		return null;
	}

	/**
	 * Resolves a MediaStore content Uri to a file path through its DATA column. Calling
	 * loadInBackground directly runs the query synchronously on the caller's thread.
	 */
	private String getRealPathFromUri(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		CursorLoader loader = new CursorLoader(context, 
				contentUri, proj, null, null, null);
		Cursor cursor = loader.loadInBackground();
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String path = cursor.getString(column_index);
		cursor.close();
		return path;
	}

	/**
	 * Example: 48 dp at density 1.5 gives 72 px.
	 */
	private int dpToPx(int dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return Math.round(dp * scale);
	}

	public Bitmap decodeSampledBitmap(String fileName, int width, int height) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions into options, so the sample size can be chosen
		// before any pixels are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fileName, options);
		options.inSampleSize = calculateSampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(fileName, options);
		// The file could not be decoded (missing or unreadable)
		if (bitmap == null) {
			return null;
		}

		Matrix matrix = new Matrix();
		// Applies the saved orientation plus any unsaved rotation. The rotated image also becomes
		// this object's bitmap.
		matrix.postRotate(orientation + rotationDelta);
		bitmap = Bitmap.createBitmap(bitmap, 0 , 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

		return bitmap;
	}
	
	/**
	 * Decodes the stored file synchronously, sampled for px by px, and fits it into imageView. A
	 * file that cannot be decoded leaves the view untouched.
	 */
	public ImageView displayIfLoaded(ImageView imageView, int px) {
		String longFileName = BaseActivity.picturesDirectory + fileName;
		if (decodeSampledBitmap(longFileName, px, px) != null) {
			return fitBitmapInto(imageView, px);
		}
		return imageView;
	}

	/**
	 * Copies the image that this object represents to the Pictures folder
	 * on the user's external storage device
	 */
	public void exportToPictures() {
		// Copies the file to the public Pictures directory under the same name, then broadcasts a
		// media-scan request so gallery apps index the copy. An I/O failure shows a toast instead.
		File exportDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		if (!exportDir.exists()) {
			exportDir.mkdir();
		}
		File file = new File(exportDir, fileName);
		File sourceFile = new File(BaseActivity.picturesDirectory + fileName); 
		try {
			copyFile(sourceFile, file);
			Uri uri = Uri.fromFile(file);
			Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
			context.sendBroadcast(i);
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(context, context.getString(R.string.could_not_export_pic),
					Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Sets this PetPicture's bitmap from the supplied resource id
	 * @param resId the desired bitmap resource id
	 */
	public void setBitmapFromResource(int resId) {
		// savePicture writes a row only when this bitmap or the camera temp file exists.
		bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
	}
	
	/**
	 * Copies the image behind a gallery content Uri into the pictures directory under the current
	 * fileName, which must already be set. I/O errors are only printed.
	 */
	public void importImage(Uri imageUri) {
		try {
			File file = new File(BaseActivity.picturesDirectory, fileName);
			file.createNewFile();
			FileOutputStream fOut = new FileOutputStream(file);
			try {
				File imageFile = new File(getRealPathFromUri(imageUri));
				copyFile(imageFile, file);
			} finally {
				fOut.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * The placeholder is attached to the view before execute, so that when the task finishes,
	 * taskFromView finds it and the bitmap is shown. A later call for another path replaces the
	 * drawable, which makes this task's result stale.
	 */
	public void loadImageAsync(String imagePath, ImageView imageView, int minWidth, int minHeight) {
		if (isLoadNeeded(imagePath, imageView)) {
			ImageLoadTask task = new ImageLoadTask(this, imagePath, imageView, minWidth, minHeight);
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), 
					R.drawable.ic_action_help_hl);
			AsyncDrawable asyncDrawable = new AsyncDrawable(context.getResources(), bitmap, task);
			imageView.setImageDrawable(asyncDrawable);
			task.execute();
		}
	}

	/**
	 * Persists the picture and returns its row id. It returns -1 when the pictures directory is
	 * missing or when no row exists after the attempt.
	 */
	public int savePicture() {
		int result = -1;
		if (!new File(BaseActivity.picturesDirectory).exists()) {
			Toast.makeText(context, context.getString(R.string.can_not_find_pic_directory),
					Toast.LENGTH_LONG).show();
		}
		else {		
			boolean saved = true;
			File tempFile = new File(BaseActivity.picturesDirectory + "/petpicture_temp.jpg");
			// Nothing is written without a loaded bitmap or a camera temp file. In that case a new
			// picture keeps id -1 and the failure toast appears.
			if ((bitmap != null) || tempFile.exists()) {
				// Example: orientation 90 after one rotateLeft (delta -90) is stored as 0. Values
				// are not wrapped into 0–359; Matrix.postRotate accepts any angle.
				orientation += rotationDelta;
				PetDao curPetMedia = new PetDao(context);
				curPetMedia.open();
				if (pictureId == -1) {
					assignNewFileName(tempFile);
					pictureId = curPetMedia.insertMedia(this);
				}
				else {
					// An existing row still pointing at the temp file gets its permanent name
					// here, before the update stores it.
					if (fileName.contains("temp")) {
						assignNewFileName(tempFile);
					}
					saved = curPetMedia.updateMedia(pictureId, fileName, orientation);
				}
				curPetMedia.close();
			}
			if ((pictureId == -1) || !saved) {
				Toast.makeText(context, context.getString(R.string.could_not_save_pic),
						Toast.LENGTH_LONG).show();
			}

			// Removes any temp file that remains, for example when the row already had a permanent
			// name, so the next capture starts from nothing.
			if (tempFile.exists()) {
				tempFile.delete();
			}

			// With the bitmap cleared, the rotate methods do nothing until the image is decoded
			// again, which PictureFragment does right after saving.
			bitmap = null;
			rotationDelta = 0;
			result = pictureId;
		}
		return result;
	}

	/**
	 * Requires a decoded bitmap. size is taken in dp and converted to pixels. The smaller of the
	 * two scale ratios fits the image inside a size-by-size square with its aspect kept; for
	 * example, 600×400 into 200 px scales by 1/3 to 200×133. The view's layout is then set to
	 * exactly that size.
	 */
	public ImageView fitBitmapInto(ImageView imageView, int size) {

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		size = dpToPx(size);
		float scaleWidth = (float) size / width;
		float scaleHeight = (float) size / height;
		float scaleFactor = (scaleWidth <= scaleHeight) ? scaleWidth : scaleHeight;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleFactor, scaleFactor);
		Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		width = scaledBitmap.getWidth();
		height = scaledBitmap.getHeight();
		imageView.setImageBitmap(scaledBitmap);
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		lp.width = width;
		lp.height = height;
		imageView.setLayoutParams(lp);
		imageView.bringToFront();
		return imageView;
	}

	public void setPictureId(int petMediaId) {
		this.pictureId = petMediaId;
	}

	public int getPictureId() {
		return pictureId;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * Deletes the file first and then the row for petMediaId. The return value reflects only the
	 * row deletion.
	 */
	public boolean deletePicture(int petMediaId) {
		File file = new File(BaseActivity.picturesDirectory + fileName);
		file.delete();
		PetDao delPicture = new PetDao(context);
		delPicture.open();
		boolean success = delPicture.deleteMedia(petMediaId);
		delPicture.close();
		return success;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public int getOrientation() {
		return orientation;
	}

	/**
	 * Rotates the image this object represents 90 degrees to the left
	 */
	public void rotateLeft() {
		if (bitmap != null) {
			// Rotates the in-memory bitmap now and records -90 so savePicture can persist it.
			// Without a loaded bitmap the call has no effect.
			rotationDelta -= 90;
			Matrix matrix = new Matrix();
			matrix.postRotate(-90);
			bitmap = Bitmap.createBitmap(bitmap, 0 , 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
	}

	/**
	 * Rotates the image this object represents 90 degrees to the right
	 */
	public void rotateRight() {
		if (bitmap != null) {
			// Mirrors rotateLeft with +90.
			rotationDelta += 90;
			Matrix matrix = new Matrix();
			matrix.postRotate(90);
			bitmap = Bitmap.createBitmap(bitmap, 0 , 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
	}

}
