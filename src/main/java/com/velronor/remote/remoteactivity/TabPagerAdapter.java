/*
 * Pager adapter whose page source depends on the mode. In mode 0 it has exactly two pages: a
 * SpeedFragment at every index except 1 and a SecondPageFragment at index 1. Each is created on
 * first request with a "msg" argument and cached in the two Object fields. In every other mode the
 * caller must first set fragmentList to an ArrayList of fragments. In mode 1 the caller must also
 * set titleArray to a String array of page titles.
 */
package com.velronor.remote.remoteactivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Holds the String array of titles in mode 1, but the cached SpeedFragment in mode 0.
     */
    public Object titleArray;
    /**
     * Holds the ArrayList of pages in modes other than 0, but the cached SecondPageFragment in
     * mode 0.
     */
    public Object fragmentList;
    public final int mode;

    public TabPagerAdapter(FragmentManager fragmentManager, int mode) {
        super(fragmentManager);
        this.mode = mode;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        switch (this.mode) {
            case 1:
                return ((String[]) this.titleArray)[i];
            default:
                // Every mode other than 1 falls back to the default title, which is null in
                // PagerAdapter.
                return super.getPageTitle(i);
        }
    }

    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0:
                return 2;
            default:
                // fragmentList must already hold an ArrayList, or this call throws.
                return ((ArrayList) this.fragmentList).size();
        }
    }

    @Override
    public final Fragment getItem(int i) {
        switch (this.mode) {
            case 0:
                BaseSpeedFragment speedFragment;
                // With getCount at 2, index 0 gets the SpeedFragment and index 1 gets the
                // SecondPageFragment.
                if (i != 1) {
                    if (this.titleArray == null) {
                        Fragment speedFragment2 = new SpeedFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", "FirstFragment, Instance 1");
                        speedFragment2.setArguments(bundle);
                        this.titleArray = speedFragment2;
                    }
                    // In mode 0 the field holds the fragment created above, and later requests
                    // return that same instance.
                    speedFragment = (SpeedFragment) this.titleArray;
                } else {
                    if (this.fragmentList == null) {
                        Fragment speedFragment2 = new SecondPageFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", "SecondFragment, Instance 1");
                        speedFragment2.setArguments(bundle);

                        this.fragmentList = speedFragment2;
                    }
                    speedFragment = (SecondPageFragment) this.fragmentList;
                }
                return speedFragment;
            default:
                return (Fragment) ((ArrayList) this.fragmentList).get(i);
        }
    }
}
