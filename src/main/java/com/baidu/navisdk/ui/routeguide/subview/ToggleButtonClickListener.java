package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

/**
 * The search panel's button repeats the last search around the screen centre.
 */
class ToggleButtonClickListener implements View.OnClickListener {
	private final RouteSearchPanel owner;

	ToggleButtonClickListener(RouteSearchPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.refreshSearch();
	}
}
