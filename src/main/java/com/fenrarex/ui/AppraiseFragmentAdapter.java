/*
 * Feeds a FragmentPagerAdapter from a fragment list built by the caller: the page count is the
 * list size and each position returns the fragment at that index, so list order is page order.
 */
package com.fenrarex.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class AppraiseFragmentAdapter extends FragmentPagerAdapter{
	
	final AppraiseListManagerActivity activity ;
	ArrayList<Fragment> fragments;

	public AppraiseFragmentAdapter(AppraiseListManagerActivity appActivity,FragmentManager fm,ArrayList fragments) {
		super(fm);
		this.activity = appActivity;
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
