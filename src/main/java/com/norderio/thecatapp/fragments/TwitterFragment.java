/*
 * Twitter tab: inflates a fixed layout and adds one action bar item that opens AboutTwitterDialog
 * under the tag "Twitter". The menu methods run only because onCreate calls setHasOptionsMenu.
 */
package com.norderio.thecatapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.norderio.thecatapp.AboutTwitterDialog;
import com.norderio.thecatapp.R;

/**
 * Tab with the twitter text. Its one menu entry shows AboutTwitterDialog.
 */
public class TwitterFragment extends SherlockFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.tab_twitter, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The id -6 is the value onOptionsItemSelected compares against, and the tests press the
		// item by it.
		MenuItem infoItem = menu.add(Menu.NONE, -6, Menu.NONE, getString(R.string.info));
		infoItem.setIcon(R.drawable.ic_action_about_hd);
		infoItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == -6)
			new AboutTwitterDialog().show(getActivity().getSupportFragmentManager(), "Twitter");
		// Returns true for every item that reaches this fragment, not only -6, so each one counts
		// as handled here.
		return true;
	}
}
