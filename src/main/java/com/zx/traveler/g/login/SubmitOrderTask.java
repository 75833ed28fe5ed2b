/*
 * Submits an order for a car source and goods item under a ProgressTask, which shows the text from
 * getLoadingMessage while the request runs. On success it opens MyOrderActivity with isDoing set
 * to true and shows a confirmation toast. Other statuses lead to a push re-initialization or an
 * error toast.
 */
package com.zx.traveler.g.login;

import android.app.Activity;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.SubmitOrderBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.util.PushInitializer;
import com.fenrarex.ui.MyOrderActivity;

import java.util.HashMap;
import java.util.Map;

class SubmitOrderTask extends ProgressTask {

	private SubmitOrderBean response;
	private final Activity activity;
	private final String carSourceId;
	private final String goodsId;

	/**
	 * owner is handed to ProgressTask and activity is used to start MyOrderActivity;
	 * RequestUtil.submitOrder passes the same Activity for both.
	 */
	SubmitOrderTask(Activity owner, Activity activity, String carSourceId, String goodsId) {
		super(owner);
		this.activity = activity;
		this.carSourceId = carSourceId;
		this.goodsId = goodsId;
	}

	@Override
	public void onTaskFinished() {

		if (response != null) {

			// Success needs both status 200 and a message exactly equal to "SUCESS"; a 200 with
			// any other message matches no branch and the user sees nothing.
			if (response.getStatus() == 200 && "SUCESS".equals(response.getMessage())) {
				Intent intent = new Intent(activity, MyOrderActivity.class);
				intent.putExtra("isDoing", true);
				activity.startActivity(intent);

				AppUtil2.showToast("订单已提交", AppUtil2.getContext());

			} else if (response.getStatus() == 403 || response.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());

			} else if (response.getStatus() == 501) {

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
		return "正在提交订单...";
	}

	@Override
	public void doInBackground() {

		Map<String, Object> map2 = new HashMap<String, Object>();
		Map<String, Object> map3 = new HashMap<String, Object>();
		// orderType is sent as the integer 2, unlike the string values the other fields carry.
		map3.put("orderType", 2);
		map3.put("carSourceId", carSourceId);
		map3.put("userId", AppConfig.userId);
		map3.put("goodsId", goodsId);

		map2.put("inCode", "30005");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map3);

		try {
			String josnBody;

			josnBody = HttpManager.postJson(AppUtil2.getContext(), map2);

			AppLog.debug(RequestUtil.TAG, "josnBody:" + josnBody);
			response = HttpManager.parseJson(josnBody, SubmitOrderBean.class);

		} catch (Exception e) {

			e.printStackTrace();
		}

	}
}
