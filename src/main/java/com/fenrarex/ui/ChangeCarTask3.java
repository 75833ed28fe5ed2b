/*
 * Background task that asks the server to replace the vehicle on an order, using
 * activity.vehicleCode and activity.orderId. doInBackground stores the parsed ChangeCarBean in
 * activity.changeCar, and onSuccess branches on it. On success it clears the order views and
 * reloads the order; on error statuses it shows a message or reinitialises push. The activity's
 * loadingDialog5 is closed first if it is showing.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.ChangeCarBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class ChangeCarTask3 extends BackgroundTask {

	final OrderDetailActivity activity;

	ChangeCarTask3(OrderDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (activity.loadingDialog5.isShowing()) {
			if (activity.loadingDialog5 != null)
				activity.loadingDialog5.dismiss();
		}
		if (activity.changeCar != null) {
			// Success needs both status 200 and a message exactly equal to "SUCESS". A 200 reply
			// with any other message matches none of the branches and shows nothing.
			if (activity.changeCar.getStatus() == 200&&"SUCESS".equals(activity.changeCar.getMessage())) {
				AppUtil2.showToast("更换车辆成功", activity);
				// orderItems and bottomLayout are emptied before loadOrderData runs under a new
				// cancellable progress dialog, so the reload starts from an empty list and layout.
				activity.orderItems.clear();
				activity.bottomLayout.removeAllViews();
				activity.progressDialog = ProgressDialog.show(activity, null, "正在加载...");
				activity.progressDialog.setCancelable(true);
				activity.loadOrderData();
			} else if(activity.changeCar.getStatus() == 403
					|| activity.changeCar.getStatus() == 505){
				PushInitializer.init(AppUtil2.getContext());
			}else if (activity.changeCar.getStatus() == 501) {
				AppUtil2.showToast(activity.changeCar.getMessage(), AppUtil2.getContext());
			}else if(activity.changeCar.getStatus()==500){
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			// A null changeCar, as when no reply has ever been parsed, shows server_busy.
			AppUtil2.showToast(activity.getString(R.string.server_busy), activity);
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", AppConfig.userId);
		map.put("vehicleCode",activity.vehicleCode);
		map.put("orderId", activity.orderId);
		
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("inCode", "30007");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map);
		try {
			String json = HttpManager.postJson(activity, map2);
			activity.changeCar = HttpManager.parseBean(json, ChangeCarBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
