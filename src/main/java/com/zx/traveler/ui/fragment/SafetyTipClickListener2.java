/*
 * Click handler that opens the safety-tip web page in an ad-detail view titled 安全提示. The URL comes
 * from the INFORMATION_HTML config value.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.action.AdDetailBridge;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.util.ValidateUtil;

class SafetyTipClickListener2 implements View.OnClickListener {
	final SearchGoodsFragment2 fragment;

	SafetyTipClickListener2(SearchGoodsFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 跳转到网页
		String informationUrl = ConfigManager.getInstance(
				fragment.getActivity()).getValue("INFORMATION_HTML");
		// A blank or missing config value falls back to the fixed information page URL, so a URL
		// is always passed on.
		if (ValidateUtil.isBlank(informationUrl)) {
			informationUrl = "http://www.freight-info.example/information.html";
		}
		AdDetailBridge adDetailBridge = new AdDetailBridge(fragment.getActivity());
		adDetailBridge.showAdDetailView(informationUrl, "安全提示");
	}

}
