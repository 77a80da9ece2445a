/*
 * Robolectric tests of the app's picture handling: camera photos taken on the pet form, a gallery
 * pick on the edit screen, the pictures tab grid, and the picture screen's share, wallpaper,
 * rotate and remove actions. MediaStoreHost is registered under the media store's authority, and
 * WallpaperHost replaces WallpaperManager. Both keep static state that a test sets or reads back.
 * Setup runs AsyncTasks inline and turns the camera feature on before every test. Each test drives
 * screens through the Screens helpers and then checks the database through PetList, PetPicture and
 * PetDao, and the files under BaseActivity.picturesDirectory.
 */
package com.norderio.thecatapp;

import static com.norderio.thecatapp.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PicturesTest.WallpaperHost.class)
public class PicturesTest {

	/**
	 * The host's media store: its scan hands a file back as it is, and its gallery serves one image
	 * row whose _data column names the file that the test wrote.
	 */
	public static class MediaStoreHost extends ContentProvider {
		/**
		 * Set by a test before it delivers a gallery result and returned by every query. It is
		 * static, so it keeps the last test's value; until it is set, queries return a row holding
		 * null.
		 */
		static String path;
		@Override public boolean onCreate() { return true; }
		/**
		 * The parameter path shadows the static field, so the returned Uri is built from the
		 * caller's argument, not from the gallery file.
		 */
		@Override public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}
		/**
		 * Uri, projection and selection are all ignored. The cursor has only the _data column, so
		 * looking up any other column gives index -1.
		 */
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}
		@Override public String getType(Uri uri) { return "image/jpeg"; }
		/**
		 * Writes are not kept: insert gives no Uri, and delete and update report that no rows
		 * changed.
		 */
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/**
	 * The host's wallpaper service, as far as the app uses it. Robolectric's own shadow of it needs a
	 * class that SDK 35 lacks.
	 */
	@Implements(WallpaperManager.class)
	public static class WallpaperHost {
		/**
		 * Holds the bytes of the last setStream call, and stays null until one happens; a test
		 * compares its length with the picture file's length.
		 */
		static byte[] wallpaper;
		@Implementation
		protected int setStream(InputStream data, Rect crop, boolean backup, int which) throws IOException {
			// Reads the whole stream, so the recorded length equals the file's length when the app
			// hands the file over unchanged.
			wallpaper = data.readAllBytes();
			return 1;
		}
	}

	/**
	 * Writes an all-black JPEG of the given size; shown() later reads these sizes back as "WxH".
	 */
	private static void jpeg(File file, int width, int height) throws Exception {
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
	}

	/** Plays the camera: the app asked for request 1 and a file; the test leaves a JPEG there. */
	private static void takePhoto(Activity activity, int width, int height) throws Exception {
		// The positive button of the camera-or-gallery dialog starts the camera; the test then
		// checks request code 1 and the temp output path.
		click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1, asked.requestCode);
		Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// This is the same temp name that saving must remove, as the first test checks.
		assertEquals(BaseActivity.picturesDirectory + "/petpicture_temp.jpg", output.getPath());
		// The JPEG is written before the result arrives, because the result carries no data and
		// the app can only read the photo from this path.
		jpeg(new File(output.getPath()), width, height);
		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
		// Lets the posted work and the inline AsyncTask loading finish before the caller asserts
		// anything.
		idle();
	}

	private static void cameraOnForm(Activity screen, View form, int width, int height) throws Exception {
		form.findViewById(R.id.camera_picture_iv).performClick();
		idle();
		takePhoto(screen, width, height);
	}

	/** The size of the bitmap that the view shows once its loading task is done. */
	private static String shown(View view) {
		// Throws ClassCastException unless the view is an ImageView showing a BitmapDrawable. For
		// example, a 40x20 photo rotated by -90 gives "20x40".
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
		return bitmap.getWidth() + "x" + bitmap.getHeight();
	}

	@Before
	public void host() {
		// AsyncTasks then run on the calling thread, so the bitmaps are loaded by the time idle()
		// returns, and shown() finds a drawable.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
		// On by default; withoutCameraThereIsNoPictureSourceDialog turns it off for its own run.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
	}

	@Test
	public void catPhotoFromTheCameraIsRotatedSavedAndShownOnTheProfile() throws Exception {
		MainFA main = main(0);
		View form = page(main, 0);
		// A landscape photo, 40 wide and 20 high, so the shown view starts wider than it is high.
		cameraOnForm(main, form, 40, 20);
		ImageView shown = (ImageView) form.findViewById(R.id.pet_picture_iv);
		assertTrue(shown.getLayoutParams().width > shown.getLayoutParams().height);
		// Rotating left swaps the view's proportions, and it is stored as orientation -90 once the
		// cat is saved.
		form.findViewById(R.id.rotate_left).performClick();
		assertTrue(shown.getLayoutParams().width < shown.getLayoutParams().height);

		fillPet(form, "Misse", 2020, Calendar.MAY, 5, R.id.male_rb);
		// Menu item -3 stores the form; the asserts after it find the cat and its picture in the
		// database.
		menu(main, -3);
		Pet cat = new PetList(main).getPet(0);
		PetPicture photo = new PetPicture(main, cat.getPicId());
		// The stored name is "/petpicture_" followed by 14 digits and ".jpg".
		assertTrue(photo.getFileName().matches("/petpicture_\\d{14}\\.jpg"));
		assertEquals(-90, photo.getOrientation());
		assertTrue(new File(BaseActivity.picturesDirectory + photo.getFileName()).exists());
		// The temp file no longer exists after the save.
		assertFalse(new File(BaseActivity.picturesDirectory + "/petpicture_temp.jpg").exists());

		// The intent that saving started opens MainFA again, and its page 0 is now the cat's
		// profile.
		View profile = page(start(MainFA.class, next(main, MainFA.class)), 0);
		assertEquals(View.INVISIBLE, profile.findViewById(R.id.question_picture_iv).getVisibility());
		// The stored -90 orientation is applied when the profile loads: 40x20 becomes 20x40.
		assertEquals("20x40", shown(profile.findViewById(R.id.pet_picture_iv)));
	}

	@Test
	public void addScreenHandsTheCameraResultToItsForm() throws Exception {
		AddPetFragmentActivity add = start(AddPetFragmentActivity.class);
		// The add screen holds its form fragment under the tag "A".
		View form = add.getSupportFragmentManager().findFragmentByTag("A").getView();
		cameraOnForm(add, form, 20, 20);
		assertNotNull(((ImageView) form.findViewById(R.id.pet_picture_iv)).getDrawable());
	}

	@Test
	public void galleryPictureOnTheEditScreenAndAResultWithoutData() throws Exception {
		MainFA main = main(0);
		fillPet(page(main, 0), "Misse", 2020, Calendar.MAY, 5, R.id.male_rb);
		menu(main, -3);
		main = start(MainFA.class, next(main, MainFA.class));
		menu(main, -1);
		EditPetFA edit = start(EditPetFA.class, next(main, EditPetFA.class));

		edit.findViewById(R.id.pet_picture_iv).performClick();
		idle();
		// The neutral button picks from the gallery: request code 2 with ACTION_PICK.
		click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEUTRAL);
		ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(2, asked.requestCode);
		assertEquals(Intent.ACTION_PICK, asked.intent.getAction());

		// A result with no data intent must give the toast and not fail.
		shadowOf(edit).receiveResult(asked.intent, Activity.RESULT_OK, null);
		assertEquals("That picture can not be used.", ShadowToast.getTextOfLatestToast());

		File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
		jpeg(picked, 30, 30);
		MediaStoreHost.path = picked.getPath();
		// The media Uri resolves to MediaStoreHost, whose _data row names the file the test wrote.
		shadowOf(edit).receiveResult(asked.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		assertNotNull(((ImageView) edit.findViewById(R.id.pet_picture_iv)).getDrawable());
		menu(edit, -3);
		PetPicture photo = new PetPicture(edit, new PetList(edit).getPet(0).getPicId());
		// Equal lengths show that the picked file was stored as it is, not re-encoded.
		assertEquals(picked.length(), new File(BaseActivity.picturesDirectory + photo.getFileName()).length());
	}

	@Test
	public void withoutCameraThereIsNoPictureSourceDialog() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, false);
		MainFA main = main(0);
		page(main, 0).findViewById(R.id.pet_picture_iv).performClick();
		idle();
		assertEquals("This device has no camera.", ShadowToast.getTextOfLatestToast());
		// No "CamOrGal" fragment means the picture-source dialog was never shown.
		assertNull(main.getSupportFragmentManager().findFragmentByTag("CamOrGal"));
	}

	/** Two pictures stored, as saving a cat's photo stores them; then the tab's own "take photo". */
	@Test
	public void picturesTabShowsEachPictureAndAddsANewOne() throws Exception {
		MainFA main = main(1);
		for (String name : new String[] { "/first.jpg", "/second.jpg" }) {
			// The width is the name's length: "/first.jpg" has 10 characters and "/second.jpg" has
			// 11, so the grid later shows "10x10" and "11x10".
			jpeg(new File(BaseActivity.picturesDirectory + name), name.length(), 10);
			PetPicture picture = new PetPicture(main);
			picture.setFileName(name);
			PetDao dao = new PetDao(main).open();
			dao.insertMedia(picture);
			dao.close();
		}
		// The screen is restarted, so the grid loads the two rows inserted after the first start.
		main = main(1);
		GridView grid = (GridView) page(main, 1).findViewById(R.id.gridView);
		assertEquals(2, grid.getAdapter().getCount());
		// Columns are the grid width divided by picture size plus spacing, using integer division.
		assertEquals(grid.getWidth() / (grid.getResources().getDimensionPixelSize(R.dimen.image_gridview_pic_size)
				+ grid.getResources().getDimensionPixelSize(R.dimen.image_gridview_spacing)), grid.getNumColumns());
		assertEquals("10x10", shown(grid.getChildAt(0)));
		assertEquals("11x10", shown(grid.getChildAt(1)));

		// Menu item -5 on this tab asks for the same camera request, code 1 with the temp path, as
		// the form does.
		menu(main, -5);
		takePhoto(main, 20, 20);
		assertEquals(3, grid.getAdapter().getCount());
		// The new picture is added last, at position 2.
		PetPicture added = (PetPicture) grid.getAdapter().getItem(2);
		assertTrue(new File(BaseActivity.picturesDirectory + added.getFileName()).exists());
	}

	@Test
	public void pictureScreenSharesSetsWallpaperRotatesAndRemoves() throws Exception {
		MainFA main = main(1);
		menu(main, -5);
		takePhoto(main, 40, 20);
		GridView grid = (GridView) page(main, 1).findViewById(R.id.gridView);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// A grid click opens the picture screen with the picture's id in "picId".
		Intent open = next(main, PictureFragmentActivity.class);
		PetPicture picture = (PetPicture) grid.getAdapter().getItem(0);
		assertEquals(picture.getPictureId(), open.getIntExtra("picId", -1));
		PictureFragmentActivity screen = start(PictureFragmentActivity.class, open);
		File file = new File(BaseActivity.picturesDirectory + picture.getFileName());

		menu(screen, -2);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Sharing copies the picture to the app-private file "shared.png" and sends its file Uri
		// in a chooser.
		assertEquals(Uri.fromFile(screen.getFileStreamPath("shared.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(file.length(), screen.getFileStreamPath("shared.png").length());

		menu(screen, -3);
		assertEquals(file.length(), WallpaperHost.wallpaper.length);

		menu(screen, -5);
		// One rotation from the stored 0 gives orientation 90.
		assertEquals(90, new PetPicture(screen, picture.getPictureId()).getOrientation());
		menu(screen, android.R.id.home);
		// Each next() call pops one started intent, so this check and the one after the delete
		// read different intents.
		assertEquals(1, next(screen, MainFA.class).getIntExtra("tabToSet", -1));

		menu(screen, -1);
		// Removal waits for the confirm dialog's positive button; then the file and its row are
		// gone.
		click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(file.exists());
		assertEquals(0, new PetPictureList(screen).getCount());
		assertEquals(1, next(screen, MainFA.class).getIntExtra("tabToSet", -1));
	}

	@Test
	public void removingTheCatsPictureFromItsProfileClearsIt() throws Exception {
		MainFA main = main(0);
		View form = page(main, 0);
		cameraOnForm(main, form, 20, 20);
		fillPet(form, "Misse", 2020, Calendar.MAY, 5, R.id.male_rb);
		menu(main, -3);
		main = start(MainFA.class, next(main, MainFA.class));
		page(main, 0).findViewById(R.id.pet_picture_iv).performClick();
		// Opened from the profile, the screen gets "petId", but going home sends "petid". The two
		// keys differ in case, and the tests check both as they are.
		Intent open = next(main, PictureFragmentActivity.class);
		int catId = new PetList(main).getPet(0).getId();
		assertEquals(catId, open.getIntExtra("petId", -1));
		PictureFragmentActivity screen = start(PictureFragmentActivity.class, open);

		menu(screen, -4);
		menu(screen, android.R.id.home);
		assertEquals(catId, next(screen, PetProfileFragmentActivity.class).getIntExtra("petid", -1));

		menu(screen, -1);
		click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		// Removing the cat's picture leaves it with picId -1, and the app returns to tab 0 instead
		// of the pictures tab.
		assertEquals(-1, new PetList(screen).getPet(0).getPicId());
		assertEquals(0, next(screen, MainFA.class).getIntExtra("tabToSet", -1));
	}
}
