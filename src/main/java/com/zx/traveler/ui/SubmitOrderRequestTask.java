/*
 * Submits an order request that links a goods source to the current car source. doInBackground
 * posts orderType 1, the user id, a goods id and the activity's carSourceId, and keeps the parsed
 * RegistBean. onTaskFinished then either moves to MyOrderActivity or reports the error. As a
 * ProgressTask it supplies its loading text through getLoadingMessage.
 */
package com.zx.traveler.ui;

import android.app.Activity;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;
import com.fenrarex.ui.MyOrderActivity;
import com.fenrarex.ui.TruckDetailActivity;

/**
 * 异步提交司机请求
 * 
 */
public class SubmitOrderRequestTask extends ProgressTask {
	final TruckDetailActivity activity;
	private RegistBean response;

	/**
	 * Takes two activity references: the Activity goes to the ProgressTask base, and the
	 * TruckDetailActivity is used for fields, strings and navigation.
	 */
	public SubmitOrderRequestTask(TruckDetailActivity activityArg, Activity activity) {
		super(activity);
		this.activity = activityArg;

	}

	@Override
	public void onTaskFinished() {


		if (response != null) {
			// Only status 200 with the message SUCESS counts; the success toast text comes from
			// the reply's nested content.
			if (response.getStatus() == 200 && "SUCESS".equals(response.getMessage())) {
				AppUtil2.showToast(response.getContent().getContent(), activity);

				// The result is set before finish so the caller receives defaultRequestCode; the
				// detail screen is then replaced by MyOrderActivity with isDoing true.
				activity.setResult(TruckDetailActivity.defaultRequestCode);
				Intent intent = new Intent(activity, MyOrderActivity.class);
				intent.putExtra("isDoing", true);
				activity.startActivity(intent);
				activity.finish();
			} else if (response.getStatus() == 403 || response.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (response.getStatus() == 501) {
				AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
			} else if (response.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(activity.getString(R.string.server_busy), activity);
		}
	}

	@Override
	public String getLoadingMessage() {
		return activity.getString(R.string.loading);
	}

	@Override
	public void doInBackground() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderType", 1);
		params.put("userId", AppConfig.userId);
		// unusedFlag picks which activity field supplies goodsId: shareTitleAlt when set, goodsId
		// otherwise.
		if (activity.unusedFlag) {
			params.put("goodsId", activity.shareTitleAlt);
		} else {
			params.put("goodsId", activity.goodsId);
		}
		
		params.put("carSourceId", activity.carSourceId);// 车源ID

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "30005");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", params);
		try {
			String josnBody = HttpManager.postJson(activity, map);
			AppLog.debug("CarDetailActivity", "josnBody:" + josnBody);
			response = HttpManager.parseBean(josnBody, RegistBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
