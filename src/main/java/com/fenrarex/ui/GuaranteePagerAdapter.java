/*
 * Serves the activity's fragments as ViewPager pages straight from the list given to the
 * constructor. That list is kept by reference, so count and order follow it.
 */
package com.fenrarex.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class GuaranteePagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments;
    final GuaranteeActivity activity;

    public GuaranteePagerAdapter(GuaranteeActivity activity, FragmentManager fm, ArrayList fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
