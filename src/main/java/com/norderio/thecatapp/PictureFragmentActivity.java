/*
 * Hosts a PictureFragment and handles delete confirmation for one picture. onDeleteChoice loads
 * the picture named by the "picId" extra, deletes it, and starts MainFA on tab 0 when a "petId"
 * extra is present and on tab 1 otherwise. The fragment is added once under tag "fTag".
 */
package com.norderio.thecatapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class PictureFragmentActivity extends
		SherlockFragmentActivity implements DeleteChoiceCallback
{
	@Override
	public void onDeleteChoice(int id)
	{
		if (id == 1)
		{
			// Only choice 1 deletes, and it expects the starting Intent to carry extras with
			// "picId".
			int picId = getIntent().getExtras().getInt("picId");
			PetPicture pic = PetPicture.loadFromDb(picId, this);
			pic.deletePicture(picId);
			
			Intent intent = new Intent(this, MainFA.class);
			// A missing "petId" defaults to -1 and selects tab 1; MainFA reads "tabToSet" only
			// when it starts without saved state.
			if (getIntent().getIntExtra("petId", -1) != -1)
			{
				intent.putExtra("tabToSet", 0);	
			}
			else
			{
				intent.putExtra("tabToSet", 1);
			}
			
			startActivity(intent);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_fragment_activity);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		BaseActivity.applyBackgroundColor(this);
		
		FragmentManager fm = getSupportFragmentManager();
		PictureFragment pictureFragment = (PictureFragment) fm.findFragmentByTag("fTag");
		// Adding only when "fTag" is absent keeps recreation from placing a second fragment in the
		// container.
		if (pictureFragment == null)
		{
			pictureFragment = new PictureFragment();
			fm.beginTransaction().add(R.id.picture_fragment_container, pictureFragment, "fTag").commit();
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
	}	

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
