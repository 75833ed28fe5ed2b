package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.action.AdDetailBridge;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.util.ValidateUtil;

/** Opens the safety tips page (INFORMATION_HTML, or the built-in page when it is blank). */
class SafetyTipGoodsClickListener implements View.OnClickListener {
	final PreciseSearchGoodsAnswerActivity activity;

	SafetyTipGoodsClickListener(PreciseSearchGoodsAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String url = ConfigManager.getInstance(activity).getValue("INFORMATION_HTML");
		if (ValidateUtil.isBlank(url)) {
			url = "http://www.app-host.example/information.html";
		}
		new AdDetailBridge(activity).showAdDetailView(url, "安全提示");
	}
}
