/*
 * Asks the server how many wrong payment password attempts the user has made and picks the next
 * step from that count. Zero or one shows a new password dialog for payAmount, two to four opens
 * PayPwdTimesActivity with the amount and payee, and five or more only shows a toast. A null
 * response, a non-200 status or a negative count does nothing.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.Intent;

import com.zx.traveler.bean.QueryPwdBadBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class PayPwdErrorTask extends BackgroundTask {
	/**
	 * Stays 0 until a 200 response with content is read; a count of 3, for example, leads to
	 * PayPwdTimesActivity.
	 */
	int errPwdNum = 0;
	QueryPwdBadBean pwdErrorResponse;
	final PayActivity activity;
	private final double payAmount;

	PayPwdErrorTask(PayActivity activity, Context context, double payAmount) {
		super(context);
		this.activity = activity;
		this.payAmount = payAmount;
	}

	@Override
	public void onSuccess() {
		if (pwdErrorResponse != null) {
			if (pwdErrorResponse.getStatus() == 200) {
				if (pwdErrorResponse.getContent() != null) {
					errPwdNum = pwdErrorResponse.getContent().getErrPwdNum();
					if (errPwdNum >= 0 && errPwdNum < 2) {// 密码输入正确,或输入错误1次,弹出密码框
						// Any visible password dialog is closed first, so only one is shown and
						// the activity's field holds the newest.
						if (activity.passwordDialog != null && activity.passwordDialog.isShowing()) {
							activity.passwordDialog.dismiss();
						}
						activity.passwordDialog = activity.showPasswordDialog(payAmount);
					} else if (errPwdNum >= 2 && errPwdNum < 5) {// 密码输入错误2到4次
						Intent intent = new Intent(activity, PayPwdTimesActivity.class);
						intent.putExtra("payMoney", payAmount + "");
						intent.putExtra("isComFromOrder", true);
						intent.putExtra("toBillId", activity.billId);
						intent.putExtra("PAY_TAG", 2);
						activity.startActivity(intent);
					} else if (errPwdNum >= 5) {
						AppUtil2.showToast("请今天输入密码错误次数超过五次,您今天将不能再操作!", activity);
					}
				}
			}
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", AppConfig.userId);
		param.put("pwdType", 1);
		Map<String, Object> rs = new HashMap<String, Object>();
		rs.put("inCode", "50054");
		rs.put("tokenId", AppConfig.tokenId);
		rs.put("content", param);
		try {
			String body = HttpManager.postJson(activity, rs);
			pwdErrorResponse = HttpManager.parseBean(body, QueryPwdBadBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
