/*
 * Asks the server how many recharges remain and the allowed amount range, then opens
 * RechargeActivity with those limits. Each constructor sets exactly one of activity or
 * payforActivity, and both doInBackground and onSuccess branch on payforActivity. Both paths send
 * the same request keyed by the user's phone number, but only the AuthenticationActivity path
 * checks the remaining count and passes a minimum amount.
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
 * 查询可充值次数任务
 */
class RaiseTimesTask extends BackgroundTask {

	RaiseTimesTask(AuthenticationActivity activity, Context context) {
		super(context);
		this.activity = activity;
		this.payforActivity = null;
	}

	RaiseTimesTask(PayforOrderActivity activity, Context context) {
		super(context);
		this.activity = null;
		this.payforActivity = activity;
	}

	@Override
	public void onSuccess() {
		if (payforActivity != null) {
			onFinished();
			return;
		}
		if (response != null && response.getStatus() == 200
				&& null != response.getContent()) {
			RaiseTimesContentBean content = response.getContent();
			// Both amounts are divided by ONE_HUNDRED and then truncated toward zero by the int
			// cast.
			activity.unusedA = content.getToPayNum();// 可充值次数
			activity.unusedB = (int) (content.getToPayMaxAccount()
					/ AuthenticationActivity.ONE_HUNDRED);// 最大充值金额
			activity.unusedZ = (int) (content.getToPayMinAccount()
					/ AuthenticationActivity.ONE_HUNDRED);// 最小充值金额

			// A count of 0 shows only the used-up toast; a negative count matches neither branch
			// and shows nothing.
			if (activity.unusedA == 0) {
				AppUtil2.showToast("今天充值次数已用完，请明天再来!",
						activity.getApplicationContext());
			}
			if (activity.unusedA > 0) {
				AppUtil2.showToast("今天还可以进行" + activity.unusedA
						+ "次充值操作！", activity.getApplicationContext());
				// 跳到充值界面
				if (!StringUtils.isEmpty(activity.unusedB + "")) {
					// RechargeActivity receives isRecharge set to true plus both limits as int
					// extras.
					Bundle bundle = new Bundle();
					bundle.putBoolean("isRecharge", true);
					bundle.putInt("toPayMaxAccount", activity.unusedB);
					bundle.putInt("toPayMinAccount", activity.unusedZ);
					IntentUtil.startActivity(activity,
							RechargeActivity.class, bundle);
				}
			}
		}
	}

	@Override
	public void doInBackground() {
		if (payforActivity != null) {
			runInBackground();
			return;
		}
		Map<String, Object> content = new HashMap<String, Object>();
		// This request is keyed by AppConfig.userPhone, not by the user id.
		content.put("billId", AppConfig.userPhone);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50300");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		try {
			String jsonBody = HttpManager.postJson(AppUtil2.getContext(), map);
			response = HttpManager.parseBean(jsonBody, RaiseTimesBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With status 200 and content, stores the maximum amount in activity.code and opens
	 * RechargeActivity with only isRecharge and toPayMaxAccount; any other reply does nothing and
	 * shows no toast.
	 */
	private void onFinished() {
		final PayforOrderActivity activity = payforActivity;
		if (response != null && response.getStatus() == 200) {
			if (response.getContent() != null) {
				RaiseTimesContentBean raiseTimeContent = response.getContent();
				activity.code = raiseTimeContent.getToPayMaxAccount();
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

	/**
	 * Builds the same request as the other doInBackground path; a failure leaves response null,
	 * which onFinished then skips.
	 */
	private void runInBackground() {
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

	/**
	 * Exactly one of these two is non-null, fixed by the constructor used.
	 */
	final AuthenticationActivity activity;
	final PayforOrderActivity payforActivity;
	private RaiseTimesBean response;
}
