/*
 * Submits a pay-password change in the background and acts on the server's answer. doInBackground
 * builds a request with the user id, phone and the passwords passed through Base64Util.encrypt,
 * posts it and parses a RegistBean into response. onTaskFinished then reads that field, so it
 * relies on ProgressTask calling the two in that order. On status 200 it toasts the server's info,
 * closes the set-password screens and opens either the recharge page or the wallet page.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.Base64Util;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

// 异步任务：提交修改支付密码
class ModifyPayPasswordTask extends ProgressTask {

	final SetPayPasswordActivity activity;
	/**
	 * Stays null when posting or parsing throws, which onTaskFinished reports with the server_busy
	 * toast.
	 */
	private RegistBean response;
	private final String oldPassword;
	private final String firstPassword;
	private final String secondPassword;

	ModifyPayPasswordTask(SetPayPasswordActivity activity, Activity context, String oldPassword, String firstPassword, String secondPassword) {
		super(context);
		this.activity = activity;
		this.oldPassword = oldPassword;
		this.firstPassword = firstPassword;
		this.secondPassword = secondPassword;
	}

	@Override
	public void onTaskFinished() {
		// 处理数据
		if (null != response) {
			// Success needs both status 200 and a content object; a 200 without content matches no
			// branch and shows nothing.
			if ((response.getStatus() == 200) && (null != response.getContent())) {
				String info = response.getContent().getInfo();
				AppUtil2.showToast(response.getContent().getInfo(), activity.getApplicationContext());

				SetPayPasswordActivity.finishSetPayPasswordActivities();

				// isPayForOrder chooses the next page: true returns to RechargeActivity with
				// isRecharge set; false opens MyWalletActivity only when containsMyWalletActivity
				// reports none.
				if (activity.isPayForOrder) {
					// 回到充值页面
					Intent it = new Intent(activity.getApplicationContext(), RechargeActivity.class);
					it.putExtra("isRecharge", true);
					activity.startActivity(it);
				} else {
					// 判断并跳转到钱包页面
					if (!SetPayPasswordActivity.containsMyWalletActivity()) {
						IntentUtil.startActivity(activity, MyWalletActivity.class);
					}
				}
			} else if (response.getStatus() == 403 || response.getStatus() == 505) {
				// Statuses 403 and 505 re-run PushInitializer.init with the app context and show
				// no message.
				PushInitializer.init(AppUtil2.getContext());
			} else if (response.getStatus() == 501) {
				// 501 shows the server's own message text and 500 the fixed server_error string;
				// any other status is silent.
				AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
			} else if (response.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}

	}

	@Override
	public String getLoadingMessage() {
		return activity.getString(R.string.modify_pay_password);
	}

	@Override
	public void doInBackground() {
		/* 封装后台传过去的数据 */
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("userId", AppConfig.userId);
		data.put("billId", AppConfig.userPhone);
		// An empty oldPassword leaves oldPwd out of the request; a null one is not caught by this
		// check and goes on to the encrypt call.
		if (!"".equals(oldPassword)) {
			data.put("oldPwd", Base64Util.encrypt(oldPassword));
		}
		data.put("firstPwd", Base64Util.encrypt(firstPassword));
		data.put("secondPwd", Base64Util.encrypt(secondPassword));

		Map<String, Object> allData = new HashMap<String, Object>();
		// The fixed inCode and the tokenId from AppConfig wrap the data map under content.
		allData.put("inCode", "50042");
		allData.put("tokenId", AppConfig.tokenId);
		allData.put("content", data);

		try {

			/* 取后台数据 */
			String josnBody = HttpManager.postJson(activity, allData);
			response = HttpManager.parseBean(josnBody, RegistBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
