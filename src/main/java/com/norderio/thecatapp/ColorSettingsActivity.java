/*
 * Shows ColorSettingsFragment as the whole content of a preference screen, with an action-bar up
 * button that closes the screen.
 */
package com.norderio.thecatapp;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;

public class ColorSettingsActivity extends SherlockPreferenceActivity
{
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    if (item.getItemId() == android.R.id.home)
	    {
	        finish();
	    }
	    // Returns true for every item, so no selection is passed on to the superclass.
	    return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getFragmentManager().beginTransaction()
				.replace(android.R.id.content, new ColorSettingsFragment())
				.commit();
	}
}
