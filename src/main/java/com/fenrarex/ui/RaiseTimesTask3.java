/*
 * Runs a background lookup keyed by the user's phone. On a usable reply it stores the returned
 * limit in activity.code and then starts RechargeActivity with it. raiseTimes is written in
 * doInBackground and read only in onSuccess.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.os.Bundle;

import com.zx.traveler.bean.RaiseTimesBean;
import com.zx.traveler.bean.RaiseTimesContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.IntentUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Fetches toPayMaxAccount for AppConfig.userPhone and opens recharge with that value.
 */
class RaiseTimesTask3 extends BackgroundTask {
	private RaiseTimesBean raiseTimes;
	final PayPublicActivity activity;

	RaiseTimesTask3(PayPublicActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void doInBackground() {
		Map<String, Object> orderId = new HashMap<String, Object>();
		orderId.put("billId", AppConfig.userPhone);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "50300");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", orderId);
		try {
			// Unlike the other tasks, this one posts with the application context from AppUtil2
			// rather than the activity.
			String retSrc = HttpManager.postJson(AppUtil2.getContext(), params);
			raiseTimes = HttpManager.parseBean(retSrc, RaiseTimesBean.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onSuccess() {
		// All three checks must pass. A null reply, a status other than 200, or missing content is
		// ignored with no message, and an exception in doInBackground leaves raiseTimes null, so
		// it also ends here as a no-op.
		if (raiseTimes != null && raiseTimes.getStatus() == 200 && raiseTimes.getContent() != null) {
			RaiseTimesContentBean timesContentBean = raiseTimes.getContent();
			activity.code = timesContentBean.getToPayMaxAccount();
			if (!StringUtils.isEmpty(activity.code + "")) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("isRecharge", true);
				bundle.putInt("toPayMaxAccount", activity.code);
				IntentUtil.startActivity(activity, RechargeActivity.class, bundle);
			}
		}
	}
}
