/*
 * Shows a PetProfileFragment in R.id.ppf under an action bar with an up button, using the app's
 * background color.
 */
package com.norderio.thecatapp;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class PetProfileFragmentActivity extends SherlockFragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pet_profile_fragment_activity);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		BaseActivity.applyBackgroundColor(this);
		
		FragmentManager fm = getSupportFragmentManager();
		PetProfileFragment ppf = (PetProfileFragment) fm.findFragmentByTag("P");
		// The fragment is added only when none is found under tag "P", so recreation reuses the
		// restored fragment instead of adding a second one.
		if (ppf == null)
		{
			ppf = new PetProfileFragment();
			fm.beginTransaction().add(R.id.ppf,
							ppf, "P").commit();
		}	
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}	
}
