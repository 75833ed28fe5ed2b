package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.action.AdDetailBridge;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.util.ValidateUtil;

/**
 * 安全提示：打开配置的提示页面（INFORMATION_HTML），车源、货源两个精确查找界面共用。
 */
class SafetyTipClickListener implements View.OnClickListener {
	final BaseActivity activity;

	SafetyTipClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String informationHtml = ConfigManager.getInstance(activity).getValue("INFORMATION_HTML");
		if (ValidateUtil.isBlank(informationHtml)) {
			informationHtml = "http://www.freight-info.example/information.html";
		}
		new AdDetailBridge(activity).showAdDetailView(informationHtml, "安全提示");
	}
}
