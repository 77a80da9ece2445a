package com.norderio.thecatapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.a.i;
import com.actionbarsherlock.b.g;
import com.actionbarsherlock.b.h;
import com.norderio.thecatapp.AboutTwitterDialog;
import com.norderio.thecatapp.R;

/**
 * Tab with the twitter text. Its one menu entry shows AboutTwitterDialog.
 */
public class TwitterFragment extends i {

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
	public void a(com.actionbarsherlock.b.f menu, g inflater) {
		h infoItem = menu.a(Menu.NONE, -6, Menu.NONE, getString(R.string.info));
		infoItem.a(R.drawable.ic_action_about_hd);
		infoItem.b(6);
	}

	@Override
	public boolean a(h item) {
		if (item.b() == -6)
			new AboutTwitterDialog().show(getActivity().getSupportFragmentManager(), "Twitter");
		return true;
	}
}
