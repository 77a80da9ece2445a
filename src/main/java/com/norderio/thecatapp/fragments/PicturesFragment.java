/*
 * Shows stored pet pictures in a grid and adds new ones through PictureSourceDialog. The fragment
 * is retained, so its adapter and pictures list outlive configuration changes. reloadPictures
 * refreshes the list from PetPictureList when the count has changed. A new picture arrives through
 * onActivityResult, is saved, and the grid is refreshed; tapping a cell opens that picture.
 */
package com.norderio.thecatapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.norderio.thecatapp.BaseActivity;
import com.norderio.thecatapp.PetPicture;
import com.norderio.thecatapp.PetPictureList;
import com.norderio.thecatapp.PictureSourceDialog;
import com.norderio.thecatapp.R;

import java.io.File;
import java.util.ArrayList;

public class PicturesFragment extends SherlockFragment {
	int gridPicSize;
	int gridSpacing;
	PetPictureList pictureStore;
	PhotoGridAdapter adapter;
	/**
	 * Read by position in PictureClickListener, and refilled in place rather than replaced.
	 */
	ArrayList pictures= new ArrayList();
	private PetPicture pictureFile;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tab_pics, container, false);
		// Fills pictures for the adapter that was created in onCreate.
		reloadPictures();
		// Both sizes are read before ColumnSizer is registered below; ColumnSizer receives this
		// fragment and the grid.
		gridPicSize = getResources().getDimensionPixelSize(R.dimen.image_gridview_pic_size);
		gridSpacing = getResources().getDimensionPixelSize(R.dimen.image_gridview_spacing);
		//Initiate the gridview and its adapter
		GridView gridView = (GridView) view.findViewById(R.id.gridView);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new PictureClickListener(this));
		ViewTreeObserver observer=gridView.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ColumnSizer(this, gridView));
		return view;
	}

	public void reloadPictures() {
		//Initiate a list of pictures
		pictureStore = new PetPictureList(getActivity());
		// Only a change in count triggers a rebuild, so a list of the same length is kept
		// unchanged. Callers that need the grid redrawn must call notifyDataSetChanged themselves.
		if (pictures.size()!=pictureStore.getCount()) {
			pictures.clear();
			//Fill the picture-arraylist with pictures, one by one
			for (int i=0; i < pictureStore.getCount(); i++) {
				pictures.add(pictureStore.getPicture(i));
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			//Initiate the picture file and set where it should go, before manipulating it
			pictureFile=new PetPicture(getActivity());
			// Every result is written under the same temporary name, prefixed with the path
			// separator.
			pictureFile.setFileName(File.separator+"petpicture_temp.jpg");
			//A picture picked from the gallery is read from the returned uri
			if ( requestCode == 2) {
				try {
					// A NullPointerException here, for example when data is null, shows a toast
					// and returns without saving anything.
					pictureFile.importImage(data.getData());
				}
				catch (NullPointerException e) {
					Toast.makeText(getActivity(), R.string.can_not_use_pic, Toast.LENGTH_LONG)
					.show();
					e.printStackTrace();
					return;
				}
			}
			// For request code 1 nothing is imported before saving, and the saved picture is also
			// exported.
			pictureFile.savePicture();
			if (requestCode == 1)
				pictureFile.exportToPictures();
			// Reloading and then notifying the adapter makes the new picture appear in the grid.
			reloadPictures();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// This first PetPicture gets a bitmap from a drawable resource; onActivityResult replaces
		// it with a new one for each result.
		pictureFile=new PetPicture(getActivity());
		pictureFile.setBitmapFromResource(R.drawable.ic_action_help_hl);
		// Retaining the instance keeps the adapter created below across configuration changes, so
		// onCreateView reuses it.
		setRetainInstance(true);
		adapter = new PhotoGridAdapter(this, getActivity());
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		MenuItem newItem = menu.add(Menu.NONE, -5, Menu.NONE, getString(R.string.take_photo));
		newItem.setIcon(R.drawable.ic_action_camera_hd);
		newItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The dialog opens only if checkCameraFeature passes. The tap is still reported as handled
		// either way.
		if (item.getItemId() == -5&&BaseActivity.checkCameraFeature(getActivity()))
			new PictureSourceDialog().show(getActivity().getSupportFragmentManager(), "CamOrGal");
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
