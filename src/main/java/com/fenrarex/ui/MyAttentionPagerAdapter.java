/*
 * Serves the activity's fragments to a ViewPager by position. The count and order come from the
 * list passed in, which is stored as the same reference.
 */
package com.fenrarex.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class MyAttentionPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments;

    /**
     * The list is a raw ArrayList, so a non-Fragment element only fails when getItem returns it.
     */
    public MyAttentionPagerAdapter(MyAttentionActivity activity, FragmentManager fm, ArrayList fragments) {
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

    final MyAttentionActivity activity;
}
