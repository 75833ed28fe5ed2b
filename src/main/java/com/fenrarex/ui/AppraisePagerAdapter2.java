/*
 * Serves a ViewPager the fragments it was given, in list order; the page count and each page both
 * come straight from that list.
 */
package com.fenrarex.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class AppraisePagerAdapter2 extends FragmentPagerAdapter {
	final MyAppraiseManagerActivity activity;
	ArrayList<Fragment> fragments;

	public AppraisePagerAdapter2(MyAppraiseManagerActivity activity, FragmentManager fm, ArrayList fragments) {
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
		// The position must lie between zero and size minus one, or ArrayList.get throws.
		return fragments.get(position);
	}

}
