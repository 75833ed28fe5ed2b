/*
 * Opens the safety tip page in an ad detail view titled with a fixed string, using the address
 * stored under INFORMATION_HTML.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.action.AdDetailBridge;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.util.ValidateUtil;

class SafetyTipClickListener implements OnClickListener {
	final SearchCarsFragment owner;

	SafetyTipClickListener(SearchCarsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String informationHtml = ConfigManager.getInstance(
				owner.getActivity()).getValue("INFORMATION_HTML");
		// A blank config value falls back to a fixed address, so the view is always given a URL.
		if (ValidateUtil.isBlank(informationHtml)) {
			informationHtml = "http://www.freight-info.example/information.html";
		}
		new AdDetailBridge(owner.getActivity()).showAdDetailView(informationHtml,
				"安全提示");
	}
}
