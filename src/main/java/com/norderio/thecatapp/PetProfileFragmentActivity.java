package com.norderio.thecatapp;

import android.os.Bundle;

public class PetProfileFragmentActivity extends com.actionbarsherlock.a.j
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pet_profile_fragment_activity);
		i().a(true);
		BaseActivity.applyBackgroundColor(this);
		
		android.support.v4.a.u fm = f();
		// Looking the fragment up by tag reuses the one restored after recreation instead of
		// adding a second.
		PetProfileFragment ppf = (PetProfileFragment) fm
				.a("P");
		if (ppf == null)
		{
			ppf = new PetProfileFragment();
			fm.a().a(R.id.ppf,
							ppf, "P").b();
		}	
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}	
}
