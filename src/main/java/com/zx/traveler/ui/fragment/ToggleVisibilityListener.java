/*
 * On a tap, hides two image views with GONE, which frees their layout space, and shows two others.
 * All four are given at construction. The result is set rather than toggled, so repeated taps
 * leave the same state.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

class ToggleVisibilityListener implements OnClickListener {
	final SearchCarsFragment owner;
	private final ImageView hideView1;
	private final ImageView hideView2;
	private final ImageView showView1;
	private final ImageView showView2;

	ToggleVisibilityListener(SearchCarsFragment owner, ImageView hideView1,
			ImageView hideView2, ImageView showView1, ImageView showView2) {
		this.owner = owner;
		this.hideView1 = hideView1;
		this.hideView2 = hideView2;
		this.showView1 = showView1;
		this.showView2 = showView2;
	}

	@Override
	public void onClick(View v) {
		hideView1.setVisibility(View.GONE);
		hideView2.setVisibility(View.GONE);
		showView1.setVisibility(View.VISIBLE);
		showView2.setVisibility(View.VISIBLE);
	}
}
