package com.zx.traveler.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenrarex.ui.RechargeActivity;
import com.zx.traveler.R;
import com.zx.traveler.bean.RaiseTimesBean;
import com.zx.traveler.bean.RaiseTimesContentBean;
import com.zx.traveler.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付框中的充值：查询今天剩余的充值次数和单笔限额，还有次数时打开充值界面
 */
class RechargeTask extends BackgroundTask {
	final PaymentHelper paymentHelper;
	private final Activity activity;
	private RaiseTimesBean raiseTimes;

	RechargeTask(PaymentHelper paymentHelper, Context context, Activity activity) {
		super(context);
		this.paymentHelper = paymentHelper;
		this.activity = activity;
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("billId", AppConfig.userPhone);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50300");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		try {
			String json = HttpManager.postJson(activity, map);
			raiseTimes = HttpManager.parseBean(json, RaiseTimesBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess() {
		if (raiseTimes != null) {
			if (raiseTimes.getStatus() == 200) {
				RaiseTimesContentBean content = raiseTimes.getContent();
				if (content != null) {
					if (content.getToPayNum() > 0) {
						Intent intent = new Intent(activity, RechargeActivity.class);
						intent.putExtra("toPayMaxAccount", (int) (content.getToPayMaxAccount() / PaymentHelper.centsPerYuan));
						intent.putExtra("toPayMinAccount", (int) (content.getToPayMinAccount() / PaymentHelper.centsPerYuan));
						intent.putExtra("isRecharge", true);
						activity.startActivity(intent);
					} else {
						AppUtil2.showToast("今天充值次数已用完，请明天再来!", activity);
					}
				}
			} else if (raiseTimes.getStatus() == 403 || raiseTimes.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (raiseTimes.getStatus() == 501) {
				AppUtil2.showToast(raiseTimes.getMessage(), AppUtil2.getContext());
			} else if (raiseTimes.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}
}
