/*
 * Shows the safety-tip page in AdDetailBridge's detail view. It uses the INFORMATION_HTML config
 * address, or a built-in page address when that value is blank.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.action.AdDetailBridge;

class SafetyTipListener implements OnClickListener {
	final OrderDetailActivity activity;

	SafetyTipListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String http = ConfigManager.getInstance(activity).getValue(
				"INFORMATION_HTML");
		if (ValidateUtil.isBlank(http))
			http = "http://www.app-info.example/information.html";
		final AdDetailBridge bridge = new AdDetailBridge(activity);
		bridge.showAdDetailView(http, "安全提示");
	}
}
