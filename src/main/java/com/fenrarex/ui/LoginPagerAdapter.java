/*
 * Serves the caller's own list of login fragments to a ViewPager, so that list's size and order
 * set the page count and indexes.
 */
package com.fenrarex.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class LoginPagerAdapter extends FragmentPagerAdapter {
    final LoginActivity activity;

    /**
     * The raw list from the constructor is stored without a check that it holds fragments.
     */
    ArrayList<Fragment> fragments;

    public LoginPagerAdapter(LoginActivity activity, FragmentManager fm, ArrayList fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }
}
