/*
 * Serves the activity's pager pages from a caller-supplied fragment list, one page per entry in
 * list order.
 */
package com.fenrarex.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 页面切换适配器
 */
class AuthenUserPagerAdapter extends FragmentPagerAdapter {
	ArrayList<android.support.v4.app.Fragment> fragments;
	final AuthenUserActivity activity;

	/**
	 * The raw ArrayList is stored unchecked, so any element that is not a support Fragment makes
	 * getItem throw ClassCastException.
	 */
	public AuthenUserPagerAdapter(AuthenUserActivity activity, FragmentManager fm,
			ArrayList fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public android.support.v4.app.Fragment getItem(int position) {
		return fragments.get(position);
	}
}
