/*
 * Handles a click on the re-buy area of one insurance row. It looks up the row's item in the
 * activity's insuranceList at click time, using the position fixed at construction, and passes
 * that item's premiumId to loadPremium.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.InsuranceListContentItemBean;
import com.zx.traveler.util.AppLog;

class AgainBuyClickListener implements View.OnClickListener {
	final BuyInsuranceActivity activity;

	private int position;

	@Override
	public void onClick(View v) {
		InsuranceListContentItemBean content = activity.insuranceList.get(position);
		AppLog.error("BuyInsuranceActivity", "premiumId:"+content.getPremiumId());
		long premiumId=content.getPremiumId();
		activity.loadPremium(premiumId);

	}

	public AgainBuyClickListener(BuyInsuranceActivity delegator, int position) {
		activity = delegator;
		this.position = position;
	}
}
