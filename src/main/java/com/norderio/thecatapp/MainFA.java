/*
 * Main tabbed screen. onCreate builds a ViewPager from MainPagerAdapter, adds one action-bar tab
 * per page, and tab selections move the pager. It picks a label from the number of stored pets,
 * recounted in every onResume, and creates the pictures directory if it is missing. When the
 * "licensedMode" preference is false it sets up licenseCallback and licenseChecker and starts a
 * check. Activity results go to the fragment of the selected tab, and the selected tab index is
 * saved across recreation.
 */
package com.norderio.thecatapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.norderio.thecatapp.fragments.PicturesFragment;

import java.io.File;
import java.io.IOException;

public class MainFA extends SherlockFragmentActivity implements
		ActionBar.TabListener
{
	/**
	 * Set on each onCreateOptionsMenu; being static, it is shared by all instances and keeps the
	 * last menu after the activity is gone.
	 */
	public static Menu optionsMenu;
	boolean licensedMode;
	boolean licenseChecking;
	boolean licenseCheckDone;
	int catCount;
	String catCountLabel;
	ActionBar actionBarTabs;
	private Handler handler;
	private com.a.a.a.a.m licenseCallback;
	private com.a.a.a.a.i licenseChecker;
	// Salt for the license data obfuscator
	private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0 };
	private ViewPager pager;
	
	private void checkLicense()
	{
		// The two flags are set before licenseCallback is handed over; this is only reached when
		// licensedMode is false.
		licenseCheckDone = false;
		licenseChecking = true;
		licenseChecker.a(licenseCallback);
	}
	
	@Override
	public void onTabSelected(ActionBar.Tab tab,
			FragmentTransaction ft)
	{
		// The tab position is used as the pager index, which matches because onCreate adds tabs in
		// adapter order.
		pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction ft)
	{
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab,
			FragmentTransaction ft)
	{
	}
	
	@Override  
	public boolean onCreateOptionsMenu(Menu menu)
	{
		boolean status = super.onCreateOptionsMenu(menu);
		optionsMenu = menu;
		return status;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		long id = item.getItemId();
		// Id -2 starts AddPetFragmentActivity; every item, this one included, still reaches the
		// superclass.
		if (id == -2)
		{	
			startActivity(new Intent(this, AddPetFragmentActivity.class));
		}
		return super.onOptionsItemSelected(item);
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Results go by selected tab: the tag "android:switcher:<pager id>:<position>" is the
		// format FragmentPagerAdapter uses for its pages, so tab 0 reaches AddOrEditPetFragment
		// and tab 1 PicturesFragment; on any other tab the result is not forwarded.
		if (actionBarTabs.getSelectedNavigationIndex() == 0)
		{
			AddOrEditPetFragment afp = (AddOrEditPetFragment)
				getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
			afp.onActivityResult(requestCode, resultCode, data);	
		}
		
		if (actionBarTabs.getSelectedNavigationIndex() == 1)
		{
			PicturesFragment pf = (PicturesFragment)
				getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
			pf.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		actionBarTabs = getSupportActionBar();		
		actionBarTabs.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		// Mode 0 is Context.MODE_PRIVATE; once "licensedMode" is true, no handler, callback or
		// checker is created.
		SharedPreferences preferences = getSharedPreferences("PrefsForTheCatApp", 0);
		licensedMode = preferences.getBoolean("licensedMode", false);
		
		if (! licensedMode)
		{
			handler = new Handler();
			String deviceId = Settings.Secure.getString(getContentResolver()
					,Settings.Secure.ANDROID_ID);
	
			licenseCallback = new LicenseCallback(this);
			// licenseChecker is built only on this branch, so it stays null in licensed mode, and
			// onDestroy checks for that.
			licenseChecker = new com.a.a.a.a.i(this,
					new com.a.a.a.a.t(this,
							new com.a.a.a.a.a_2(SALT, getPackageName(), deviceId)),
		            "BASE64_PUBLIC_KEY_PLACEHOLDER");
			
			checkLicense();
		}
		
		catCount = new PetList(this).getCount();

		// Example: 0 pets gives new_cat, 1 gives my_cat, 3 gives my_cats; a negative count leaves
		// the label unchanged.
		if (catCount == 0)
		{
			catCountLabel = getString(R.string.new_cat);
		}
		else if (catCount == 1)
		{
			catCountLabel = getString(R.string.my_cat);
		}
		else if (catCount > 1)
		{
			catCountLabel = getString(R.string.my_cats);
		}
		
		MainPagerAdapter adapter = new MainPagerAdapter(MainFA.this, getSupportFragmentManager());
		
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
	    pager.setOnPageChangeListener(new MainPageChangeListener(this));
		
		for (int i = 0; i < adapter.getCount(); i++)
		{
			actionBarTabs.addTab(actionBarTabs.newTab().setText(adapter.tabTitles[i])
				.setTabListener(this));		
		}
		
		if (savedInstanceState != null)
		{
			actionBarTabs.setSelectedNavigationItem(savedInstanceState.getInt("tab",
					0));
		}
		else if (getIntent() != null)
		{
			// Only on a fresh start: a saved tab wins, and 0 is used when "tabToSet" is absent.
			actionBarTabs.setSelectedNavigationItem(getIntent().getIntExtra("tabToSet", 0));
		}		
		
		File picturesDir = new File(BaseActivity.picturesDirectory);
		// If the directory is missing, the public Pictures directory is created first and then the
		// full BaseActivity.picturesDirectory path with mkdirs; neither boolean result is checked,
		// and only an IOException from createNewFile shows a toast.
		if (! picturesDir.exists())
		{
			picturesDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			picturesDir.mkdir();
			picturesDir = new File(BaseActivity.picturesDirectory);
			picturesDir.mkdirs();
			
			try
			{
				picturesDir.createNewFile();
			}
			catch (IOException e)
			{
				Toast.makeText(MainFA.this,
					getString(R.string.could_not_create_directory),
					Toast.LENGTH_LONG)
					.show();
				e.printStackTrace();
			}			
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Null when onCreate skipped the license setup.
		if (licenseChecker != null)
		{
			licenseChecker.a();
		}
		System.out.println("MA - onDestroy. ");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		BaseActivity.applyBackgroundColor(this);
		
		catCount = new PetList(this).getCount();

		if (catCount == 0)
		{
			catCountLabel = getString(R.string.new_cat);
		}
		else if (catCount == 1)
		{
			catCountLabel = getString(R.string.my_cat);
		}
		else if (catCount > 1)
		{
			catCountLabel = getString(R.string.my_cats);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);		
		
		try
		{
			// A null action bar throws here; the exception is caught, so no "tab" is saved and
			// onCreate then falls back to tab 0.
			outState.putInt("tab",
					getActionBar().getSelectedNavigationIndex());	
		}
		catch (NullPointerException npe)
		{
			npe.printStackTrace();
		}
	}
}
