/*
 * Shows one stored pet picture full screen, chosen by the activity's picId extra, with menu
 * actions to share, delete, set as wallpaper and rotate. The view is a bare ImageView built in
 * onCreateView. The picture is loaded from the database and decoded asynchronously in
 * onActivityCreated, after that view exists. A rotation edits the PetPicture, saves it and reloads
 * the view, and the rotated flag changes what the home button does. Deletion is only confirmed
 * here; the choice goes to the host activity through DeleteChoiceCallback.
 */
package com.norderio.thecatapp;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This Fragment displays a single PetPicture in full screen mode, along 
 * with supporting actions
 */
public class PictureFragment extends SherlockFragment {
	
	private PetPicture picture;
	private ImageView imageView;
	/**
	 * Pixel size from the fullscreen dimension resource, used as both the target width and height
	 * for decoding.
	 */
	private int imageSize;
	/**
	 * Set once any rotation has been saved. It makes home start a fresh screen instead of just
	 * finishing.
	 */
	private boolean rotated;

	public PictureFragment() {
	}
	
	/**
	 * Copies the picture file in 1 KB chunks to the app file shared.png, opened world-readable so
	 * the receiving app can read it. Returns false on a missing file or any I/O error. Failures
	 * while closing are ignored.
	 */
	private boolean copyToShareFile() {
		InputStream is = null;
		FileOutputStream fos = null;
		File sourceFile = new File(BaseActivity.picturesDirectory + picture.getFileName());
		try {
			is = new FileInputStream(sourceFile);
			fos = getActivity().openFileOutput("shared.png", Context.MODE_WORLD_READABLE);
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) > 0) {
				fos.write(buf, 0, len);
			} 
			return true;
		}
		catch (FileNotFoundException e) {
		} 
		catch (IOException e) {
		}
		finally {
			try {
				is.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Created here and filled in onActivityCreated, which runs after this method.
		imageView = new ImageView(getActivity());
		return imageView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Item ids -1 to -5 and -8 are the values onOptionsItemSelected compares against. -8 only
		// holds the submenu.
		MenuItem shareItem = menu.add(0, -2, 0, R.string.share);
		shareItem.setIcon(R.drawable.ic_action_share_hd);
		shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		
		MenuItem deleteItem = menu.add(0, -1, 0, R.string.remove);
		deleteItem.setIcon(R.drawable.ic_action_discard_hd);
		deleteItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT); 
		
		
		SubMenu selectCommands = menu.addSubMenu(0, -8, 0, getString(R.string.select));
		selectCommands.add(0, -3, 0, R.string.set_as_wallpaper);
		selectCommands.add(0, -4, 0, R.string.rotate_left);
		selectCommands.add(0, -5, 0, R.string.rotate_right);
		MenuItem selectItem = selectCommands.getItem();
		selectItem.setIcon(R.drawable.ic_action_overflow_dark);
		selectItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		long id = item.getItemId();
		// After a rotation, a new activity is started rather than finishing: MainFA on tab 1 when
		// no petId extra came in, otherwise the profile for that pet.
		if (id == android.R.id.home) {
			if (rotated) {
				int petId = getActivity().getIntent().getIntExtra("petId", -1);
				if (petId == -1) {
					Intent intent = new Intent(getActivity(), MainFA.class);
					intent.putExtra("tabToSet", 1);
					startActivity(intent);
				}
				else {
					Intent intent = new Intent(getActivity(), PetProfileFragmentActivity.class);
					intent.putExtra("petid", petId);
					startActivity(intent);
				}
			}
			else {
				getActivity().finish();
			}
		}
		else if (id == -1) {
			// Only shows the confirmation. The result reaches the host activity through
			// DeleteChoiceCallback.
			DeleteConfirmDialog confirm = DeleteConfirmDialog.newInstance();
			confirm.show(getActivity().getSupportFragmentManager(), "are_you_sure");
		}
		else if (id == -2) {
			// A copy failure shows a toast and returns before any share intent is sent.
			if (!copyToShareFile()) {
				Toast.makeText(getActivity(), R.string.can_not_use_pic, Toast.LENGTH_LONG).show();
				return true;
			}
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			// Points at the same file that copyToShareFile just wrote.
			File sharePicFile = getActivity().getFileStreamPath("shared.png");
			shareIntent.putExtra(Intent.EXTRA_STREAM, 
					Uri.fromFile(sharePicFile));
			startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
		}
		else if (id == -3) {
			// The stream is closed in finally whether or not setStream succeeds. A missing file or
			// an I/O failure shows a toast.
			WallpaperManager wManager = WallpaperManager.getInstance(getActivity());
			try {
				File wallPaperFile = new File(BaseActivity.picturesDirectory + picture.getFileName());
				FileInputStream wallPaperStream = new FileInputStream(wallPaperFile);
				try {
					wManager.setStream(wallPaperStream);
				} finally {
					wallPaperStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(getActivity(), R.string.can_not_use_pic, Toast.LENGTH_LONG).show();
			}
		}
		else if (id == -4) {
			// Order matters. rotateLeft needs the bitmap left by the earlier decode; savePicture
			// stores the new orientation and clears that bitmap; loadImageAsync then decodes
			// again. The view now holds a plain bitmap rather than an AsyncDrawable, so
			// isLoadNeeded lets the reload through.
			picture.rotateLeft();
			picture.savePicture();
			picture.loadImageAsync(BaseActivity.picturesDirectory + picture.getFileName(), imageView, imageSize, imageSize);
			rotated = true;
		}
		else if (id == -5) {
			// Same sequence as the left rotation, turning 90 degrees the other way.
			picture.rotateRight();
			picture.savePicture();
			picture.loadImageAsync(BaseActivity.picturesDirectory + picture.getFileName(), imageView, imageSize, imageSize);
			rotated = true;
		}
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Requires a picId extra on the launching intent, since getExtras() is null when no extras
		// were sent.
		picture = PetPicture.loadFromDb(getActivity().getIntent().getExtras().getInt("picId"), getActivity());
		imageSize = getResources().getDimensionPixelSize(R.dimen.image_fullscreen_size);
		// imageView already exists here because onCreateView runs before onActivityCreated.
		picture.loadImageAsync(BaseActivity.picturesDirectory + picture.getFileName(), imageView, imageSize, imageSize);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

}
