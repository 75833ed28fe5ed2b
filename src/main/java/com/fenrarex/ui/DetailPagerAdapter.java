/*
 * Backs the detail ViewPager with a caller-supplied list of fragments, one page per entry, so page
 * count and order come straight from that list.
 */
package com.fenrarex.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

// Pager适配器
public class DetailPagerAdapter extends FragmentPagerAdapter {

	final SpecialLineDetailActivity activity;
	ArrayList<Fragment> fragments; // 每个Fragment对应一个Pager页面

	/**
	 * The list is kept by reference, so the caller's later changes to it show through getCount and
	 * getItem.
	 */
	public DetailPagerAdapter(SpecialLineDetailActivity activity, FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;

	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int arg0) {

		return fragments.get(arg0);
	}

}
