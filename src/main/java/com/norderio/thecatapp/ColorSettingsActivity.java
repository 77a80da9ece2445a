package com.norderio.thecatapp;

import android.os.Bundle;

public class ColorSettingsActivity extends com.actionbarsherlock.a.g
{
	@Override
	public boolean a(com.actionbarsherlock.b.h item) 
	{
	    // The home button closes this screen. Every item is reported as handled.
	    if (item.b() == android.R.id.home)
	    {
	        ColorSettingsActivity.this.finish();
	    }
	    return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.b().a(true);
		// The settings fragment replaces the whole content area, so no layout file is needed.
		this.getFragmentManager().beginTransaction()
				.replace(android.R.id.content, new ColorSettingsFragment())
				.commit();
	}
}
