/*
 * Handles clicks on a list row, and isDetailClick chooses what happens. True opens
 * BuyInsuranceDetailActivity with the row's premiumId and the activity's walletMoney. False shows
 * the flow popup and starts a BuyInsuranceBalanceTask for the row's item, passing this listener
 * along. The item is looked up in insuranceList when the click happens, using the position fixed
 * at construction, so that list must still hold that index.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.InsuranceListContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.DialogUtil;

class InsuranceItemClickListener implements View.OnClickListener {
	final BuyInsuranceActivity activity;

	private int position;

	private boolean isDetailClick;

	private Intent intent;

	@Override
	public void onClick(View v) {
		InsuranceListContentItemBean content = activity.insuranceList.get(position);
		if (isDetailClick) {
			intent = new Intent(activity,
					BuyInsuranceDetailActivity.class);
			intent.putExtra("premiumId", content.getPremiumId());
			intent.putExtra("walletNumber", activity.walletMoney);
			activity.startActivity(intent);
		} else {
			DialogUtil.showFlowPopup(activity);
			AppLog.error("BuyInsuranceActivity", "times------------"+AppConfig.errorTimes);
			BuyInsuranceBalanceTask balanceTask=new BuyInsuranceBalanceTask(InsuranceItemClickListener.this, activity, content);
			balanceTask.start3();
	}
	}
	public InsuranceItemClickListener(BuyInsuranceActivity delegator, int position,
			boolean isDetailClick) {
		activity = delegator;
		this.position = position;
		this.isDetailClick = isDetailClick;
	}
}
