/*
 * Pager adapter that serves fragments from a list supplied by the push-info list screen, one page
 * per list entry, in list order.
 */
package com.fenrarex.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

class PushInfosPagerAdapter extends FragmentPagerAdapter {
	final PushInfosListActivity activity;
	ArrayList<Fragment> fragments;

	public PushInfosPagerAdapter(PushInfosListActivity activity, FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

	public Fragment getItem(int i) {
		return fragments.get(i);
	}

	public int getCount() {
		return fragments.size();
	}

	/**
	 * The superclass is not called. Instead it finds a LinearLayout tagged with the position as an
	 * Integer and removes that view from the pager, which relies on page views carrying that tag.
	 */
	public void destroyItem(ViewGroup container, int position, Object object) {
		LinearLayout layout = (LinearLayout) ((ViewPager) container)
				.findViewWithTag(Integer.valueOf(position));
		((ViewPager) container).removeView(layout);
	}
}
