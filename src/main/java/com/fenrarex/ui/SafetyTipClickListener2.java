/*
 * Opens the safety tip page in an AdDetailBridge view, taking its address from the
 * INFORMATION_HTML config value and falling back to a fixed address when that value is blank.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.action.AdDetailBridge;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.util.ValidateUtil;

class SafetyTipClickListener2 implements View.OnClickListener {
	final SearchBidAnswerActivity activity;

	SafetyTipClickListener2(SearchBidAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ConfigManager configManager = ConfigManager.getInstance(activity);
		String safetyTip = configManager.getValue("INFORMATION_HTML");
		if (ValidateUtil.isBlank(safetyTip)) {
			safetyTip = "http://www.logistics.example/information.html";
		}
		new AdDetailBridge(activity).showAdDetailView(safetyTip, "安全提示");
	}
}
