/*
 * Supplies MainFA's five swipe pages, one per entry in tabTitles. The first page depends on
 * MainFA.catCount: no cats gives the add form, one cat the profile, and more the pet list. The
 * other four pages are fixed. The first title is catCountLabel as it was when the adapter was
 * built, so a later change to that field does not relabel the tab.
 */
package com.norderio.thecatapp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.actionbarsherlock.app.SherlockFragment;
import com.norderio.thecatapp.fragments.MiscFragment;
import com.norderio.thecatapp.fragments.NotifyFragment;
import com.norderio.thecatapp.fragments.PetListFragment;
import com.norderio.thecatapp.fragments.PicturesFragment;
import com.norderio.thecatapp.fragments.TwitterFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    final MainFA mainActivity;

    String[] tabTitles;

    public MainPagerAdapter(MainFA mfa, final FragmentManager fm) {
        super(fm);
        mainActivity = mfa;
        // The titles need the activity, so they are built after it is set
        tabTitles = new String[] {
                mainActivity.catCountLabel,
                mainActivity.getString(R.string.pictures),
                mainActivity.getString(R.string.twitter),
                mainActivity.getString(R.string.notify),
                mainActivity.getString(R.string.misc)
        };
    }

    @Override
    public Fragment getItem(final int position) {
        return createFragment(position);
    }

    @Override
    public int getCount() {
        // Five titles mean positions 0 to 4; createFragment returns null for any other position.
        return tabTitles.length;
    }

    public SherlockFragment createFragment(final int position) {
        SherlockFragment fragment = null;
        switch (position) {
            case 0:
                // FragmentPagerAdapter calls getItem only when no fragment exists yet for a
                // position, so this choice holds until that fragment is removed.
                if (mainActivity.catCount == 0) {
                    fragment = new AddOrEditPetFragment();
                } else if (mainActivity.catCount == 1) {
                    fragment = new PetProfileFragment();
                } else {
                    fragment = new PetListFragment();
                }
                break;
            case 1:
                fragment = new PicturesFragment();
                break;
            case 2:
                fragment = new TwitterFragment();
                break;
            case 3:
                fragment = new NotifyFragment();
                break;
            case 4:
                fragment = new MiscFragment();
                break;
        }
        return fragment;
    }
}
