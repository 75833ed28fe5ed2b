package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

import com.baidu.navisdk.util.common.PreferenceHelper;

/**
 * Tapping the refresh hint closes it for good.
 */
class RefreshHintListener implements View.OnClickListener {
	private final RouteGuideSubview owner;
	private final PreferenceHelper prefHelper;

	RefreshHintListener(RouteGuideSubview owner, PreferenceHelper prefHelper) {
		this.owner = owner;
		this.prefHelper = prefHelper;
	}

	@Override
	public void onClick(View v) {
		prefHelper.putBoolean("sp_net_refresh_newbie_guide", false);
		owner.refreshLayout.setVisibility(View.GONE);
	}
}
