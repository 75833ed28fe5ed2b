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
 * Fetches toPayMaxAccount for the user's phone (inCode 50300) and opens RechargeActivity in
 * recharge mode with that value. A failed request leaves response null, and then nothing happens.
 */
class RaiseTimesTask extends BackgroundTask {
	final PayforOrderActivity activity;

	private RaiseTimesBean response;

	RaiseTimesTask(PayforOrderActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		if (response != null && response.getStatus() == 200) {
			if (response.getContent() != null) {
				RaiseTimesContentBean raiseTimeContent = response.getContent();
				activity.code = raiseTimeContent.getToPayMaxAccount();
				// The concatenated string is never empty, so the jump happens whenever content is
				// present.
				if (!StringUtils.isEmpty(activity.code + "")) {
					// 跳转到RechargeActivity
					Bundle bundle = new Bundle();
					bundle.putBoolean("isRecharge", true);
					bundle.putInt("toPayMaxAccount", activity.code);
					IntentUtil.startActivity(activity, RechargeActivity.class,
							bundle);
				}
			}
		}

	}

	@Override
	public void runInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("billId", AppConfig.userPhone);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50300");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		try {
			String postJson = HttpManager.postJson(AppUtil2.getContext(), map);
			response = HttpManager.parseBean(postJson, RaiseTimesBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
