/*
 * Feeds a fixed list of fragments to a pager, with the page count and each page taken straight
 * from the list given to the constructor, so page positions are list indices.
 */
package com.fenrarex.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class AppraisePagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments;
    final AppraiseAllInfoManagerActivity activity;

    public AppraisePagerAdapter(AppraiseAllInfoManagerActivity appraiseAllInfoManagerActivity, FragmentManager fm, ArrayList al) {
        super(fm);
        this.activity = appraiseAllInfoManagerActivity;
        this.fragments = al;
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
