/*
 * Shows every stored pet as a list row, and tapping a row opens that pet's profile. The pets list
 * comes from saved instance state when present, otherwise from PetList. It is shared with
 * PetRowAdapter and PetClickListener, and the adapter also reads petCount and writes rowHeight and
 * picture.
 */
package com.norderio.thecatapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.norderio.thecatapp.PetList;
import com.norderio.thecatapp.PetPicture;
import com.norderio.thecatapp.R;

import java.util.ArrayList;

public class PetListFragment extends SherlockFragment {
	/**
	 * petCount, rowHeight and picture are package fields because PetRowAdapter reads and writes
	 * them while drawing rows.
	 */
	int petCount;
	int rowHeight;
	ListView listView;
	PetPicture picture;
	private View rootView;
	ArrayList pets = new ArrayList();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PetList petStore = new PetList(getActivity());
		petCount=petStore.getCount();
		// A saved list wins over the store, so after a restore the pets appear as they were saved.
		if (savedInstanceState!=null&&savedInstanceState.getParcelableArrayList("list")!=null)
			pets = savedInstanceState.getParcelableArrayList("list");
		else if (pets.size() != petCount) {
			// Otherwise the list is rebuilt only when its size differs from the store count; a
			// list of equal size is reused as it is.
			pets.clear();
			for (int i=0; i < petCount; i++) {
				pets.add(petStore.getPet(i));
			}
		}


		rootView = inflater.inflate(R.layout.several_pets, container, false);

		listView = (ListView) rootView.findViewById(R.id.listView1);
		
		PetRowAdapter adapter = new PetRowAdapter(this,getActivity(), R.layout.pet_row, pets);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PetClickListener(this));
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed for onCreateOptionsMenu to be called for this fragment.
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		MenuItem newItem = menu.add(Menu.NONE, -2, Menu.NONE, getString(R.string.add));
		newItem.setIcon(R.drawable.ic_action_new_hd);
		newItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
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
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// An empty list is not stored, so on restore onCreateView reads the store again.
		if (pets.size()!=0)
			outState.putParcelableArrayList("list", pets);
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
