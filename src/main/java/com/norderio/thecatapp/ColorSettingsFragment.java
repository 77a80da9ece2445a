/*
 * Shows the preference screen from R.xml.settings, including the backgroundcolor entry that
 * applyBackgroundColor reads.
 */
package com.norderio.thecatapp;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class ColorSettingsFragment extends PreferenceFragment
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
