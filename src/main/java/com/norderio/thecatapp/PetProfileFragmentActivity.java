package com.norderio.thecatapp;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

public class PetProfileFragmentActivity extends com.actionbarsherlock.a.j
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pet_profile_fragment_activity);
		i().a(true);
		BaseActivity.applyBackgroundColor(this);
		
		FragmentManager fm = getSupportFragmentManager();
		// Looking the fragment up by tag reuses the one restored after recreation instead of
		// adding a second.
		PetProfileFragment ppf = (PetProfileFragment) fm.findFragmentByTag("P");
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
