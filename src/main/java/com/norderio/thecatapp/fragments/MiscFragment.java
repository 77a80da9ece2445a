/*
 * Shows a static information tab with contact text, thanks text and a scrollable disclaimer. It
 * also adds a settings action to the options menu that opens ColorSettingsActivity. The lifecycle
 * overrides below only call through to the superclass.
 */
package com.norderio.thecatapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.norderio.thecatapp.BaseActivity;
import com.norderio.thecatapp.ColorSettingsActivity;
import com.norderio.thecatapp.R;

public class MiscFragment extends SherlockFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tab_misc, container, false);
		// This runs on every view creation, so the color is applied again whenever this tab's view
		// is rebuilt.
		BaseActivity.applyBackgroundColor(getActivity());
		//Initiate necessary ui-elements
		TextView teksView=(TextView) view.findViewById(R.id.contact_tv);
		teksView.setText(getString(R.string.contact));
		teksView=(TextView) view.findViewById(R.id.thanks_tv);
		teksView.setText(getString(R.string.thanks));
		teksView=(TextView) view.findViewById(R.id.disclamer_tv);
		// Only the disclaimer gets a scrolling movement method, so long text can scroll inside its
		// TextView.
		teksView.setMovementMethod(ScrollingMovementMethod.getInstance());
		teksView.setText(getString(R.string.disclaimer));
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call, onCreateOptionsMenu below is never invoked for this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Id -6 is the only item this fragment adds, and the one onOptionsItemSelected checks for.
		MenuItem settingsItem = menu.add(Menu.NONE, -6, Menu.NONE, getString(R.string.settings));
		settingsItem.setIcon(R.drawable.ic_menu_preferences);
		settingsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == -6)
			startActivity(new Intent(getActivity().getApplication(), ColorSettingsActivity.class));
		// Returns true for every item, including ids this fragment did not add, so all of them are
		// reported as handled.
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
