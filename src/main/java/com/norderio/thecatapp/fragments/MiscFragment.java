package com.norderio.thecatapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.a.i;
import com.actionbarsherlock.b.g;
import com.actionbarsherlock.b.h;
import com.norderio.thecatapp.BaseActivity;
import com.norderio.thecatapp.ColorSettingsActivity;
import com.norderio.thecatapp.R;

/**
 * Static tab that shows the contact, thanks and disclaimer texts. Its one menu entry opens
 * ColorSettingsActivity.
 */
public class MiscFragment extends i {

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tab_misc, container, false);
		BaseActivity.applyBackgroundColor(g());
		//Initiate necessary ui-elements
		TextView teksView=(TextView) view.findViewById(R.id.contact_tv);
		teksView.setText(a(R.string.contact));
		teksView=(TextView) view.findViewById(R.id.thanks_tv);
		teksView.setText(a(R.string.thanks));
		teksView=(TextView) view.findViewById(R.id.disclamer_tv);
		// The disclaimer can be longer than its view, so it alone gets a scrolling movement
		// method.
		teksView.setMovementMethod(ScrollingMovementMethod.getInstance());
		teksView.setText(a(R.string.disclaimer));
		return view;
	}
	
	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		e(true);
	}

	@Override
	public void a(com.actionbarsherlock.b.f menu, g inflater) {
		// -6 is the value matched in the item handler below. NotifyFragment uses the same value
		// for its own info item.
		h settingsItem = menu.a(Menu.NONE, -6, Menu.NONE, a(R.string.settings));
		settingsItem.a(R.drawable.ic_menu_preferences);
		settingsItem.b(6);
	}
	
	@Override
	public boolean a(h item) {
		// Every item is reported as handled, including ones other than -6.
		if (item.b() == -6)
			a(new Intent(g().getApplication(), ColorSettingsActivity.class));
		return true;
	}

	@Override
	public void b() {
		super.b();
	}

	@Override
	public void c() {
		super.c();
	}

	@Override
	public void d() {
		super.d();
	}

	@Override
	public void e() {
		super.e();
	}

	@Override
	public void n() {
		super.n();
	}

	@Override
	public void o() {
		super.o();
	}

	@Override
	public void p() {
		super.p();
	}

}
