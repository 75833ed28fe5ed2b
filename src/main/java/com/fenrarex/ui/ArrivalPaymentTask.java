/*
 * Background request that reports an order's arrival together with the amount paid. doInBackground
 * builds a body with the interface code and session token, nests the user, order, amount in fen
 * and pay way under "content", posts it through HttpManager and parses the reply into result.
 * onSuccess then dismisses the progress dialog and acts on the status. On 200 with content it
 * calls fetchReceipt for the car source, toasts the server's info text and refreshes the order.
 * Other listed statuses either re-run PushInitializer or show a toast.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.DriverArriverBean;
import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class ArrivalPaymentTask extends BackgroundTask {
	
	private final OrderDetailContentItemBean bean;
	private final double balance;
	private final int payWay;
	/**
	 * Stays null when the post or the parse throws, and onSuccess reports that as the server being
	 * busy.
	 */
	private DriverArriverBean result;
	final OrderDetailActivity activity;
	
	ArrivalPaymentTask(OrderDetailActivity activity, Context context, OrderDetailContentItemBean bean,
			double balance, int payWay) {
		super(context);
		this.activity = activity;
		this.bean = bean;
		this.balance = balance;
		this.payWay = payWay;
    }
    
    @Override
    public void onSuccess() {
    	if (activity.progressDialog.isShowing() && activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    	if (result != null) {
			// A 200 reply without content, and any status not listed here, falls through with no
			// message.
			if (result.getStatus() == 200 && result.getContent() != null) {
				String info = result.getContent().getInfo();
				// 释放车源
				activity.fetchReceipt(bean.getCarSourceId());
				
				AppUtil2.showToast(info, activity);
				// 调用订单列表接口刷新
				activity.refreshOrder();
			} else if (result.getStatus() == 403 || result.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
            } else if (result.getStatus() == 501) {
            	AppUtil2.showToast(result.getMessage(), AppUtil2.getContext());
            } else if (result.getStatus() == 500) {
            	AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
            }
		} else {
			AppUtil2.showToast(activity.getString(R.string.server_busy), activity);
		}
    }
    
    @Override
    public void doInBackground() {
    	Map params = new HashMap();
		params.put("userId", AppConfig.userId);
		params.put("orderId", bean.getOrderId());
		// Converted to fen as a double, e.g. 12.5 becomes 1250.0; it is rounded to a whole fen.
		params.put("balance", (double) Math.round(balance*100)); // 实际支付金额,以分为单位
		params.put("payWay", payWay); // 支付方式

		// The outer map carries the interface code and session token; the per-call fields travel
		// nested under "content".
		Map<String, Object> paramBody = new HashMap<String, Object>();
		paramBody.put("inCode", "90009");
		paramBody.put("tokenId", AppConfig.tokenId);
		paramBody.put("content", params);

		try {
			// Failures in the network call or in parsing are only printed, which leaves result
			// null for onSuccess.
			String josnBody = HttpManager.postJson(activity, paramBody);
			result = HttpManager.parseBean(josnBody, DriverArriverBean.class);

			Log.e("OrderDetailActivity", "josnBody:" + josnBody);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
