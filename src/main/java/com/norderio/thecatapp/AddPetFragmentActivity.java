/*
 * Hosts the pet form as the whole content of a separate screen, with an up button and the stored
 * background colour, and passes camera and gallery results on to that form. The tag "A" finds the
 * form both when it is added and when a result arrives, so the two must stay the same.
 */
package com.norderio.thecatapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Shows AddOrEditPetFragment on its own screen, for a cat added when there already is one.
 */
public class AddPetFragmentActivity extends SherlockFragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Only sets the colour of this window, and before the form is added.
		BaseActivity.applyBackgroundColor(this);

		FragmentManager fm = getSupportFragmentManager();
		// The fragment fills the whole content area, so no layout file is needed.
		if (fm.findFragmentByTag("A") == null)
		{
			// The tag check keeps the form that was restored after a recreation, so no second form
			// is stacked on it.
			fm.beginTransaction().add(android.R.id.content, new AddOrEditPetFragment(), "A").commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The camera and gallery results come to the activity, so they are handed to the form.
		((AddOrEditPetFragment) getSupportFragmentManager().findFragmentByTag("A")).onActivityResult(requestCode, resultCode, data);
	}
}
