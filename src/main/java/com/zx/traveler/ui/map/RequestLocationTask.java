/*
 * Fetches a vehicle's position by plate number and centres MyLocationActivity on it.
 * doInBackground posts activity.plateNumber under inCode 40001 and parses the reply with the same
 * OrderMonitorBean type OrderMonitorTask uses. On status 200 with content, onSuccess stores Eandw
 * and Nands in the activity's longitude and latitude fields before locating. Status 403 or 505
 * clears the login state, 501 and 500 show toasts, and a null bean shows the busy toast.
 */
package com.zx.traveler.ui.map;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.OrderMonitorBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取请求位置信息
 * 
 */
class RequestLocationTask extends BackgroundTask {

	private OrderMonitorBean requestLocation;
	
	final MyLocationActivity activity;

	RequestLocationTask(MyLocationActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (requestLocation != null) {
			if (requestLocation.getStatus() == 200) {

				if (requestLocation.getContent() != null) {
					// The values are kept in the activity's longitude and latitude fields, and
					// those same fields are then passed to locateCurrentPosition, latitude first.
					activity.longitude = requestLocation.getContent().getEandw();
					activity.latitude = requestLocation.getContent().getNands();
					
					 	activity.locateCurrentPosition(activity.latitude, activity.longitude);
			
				
				}

			} else if (requestLocation.getStatus() == 403
					|| requestLocation.getStatus() == 505) {
				AppConfig.loginState = "";
			} else if (requestLocation.getStatus() == 501) {
				AppUtil2.showToast(requestLocation.getMessage(), AppUtil2.getContext());
			} else if (requestLocation.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}

		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {

		Map<String, String> content = new HashMap<String, String>();

		content.put("plateNumber", activity.plateNumber);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "40001");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", content);

		try {
			String josnBody = HttpManager.postJson(activity, params);
			AppLog.debug("MyLocationActivity", "josnBody:" + josnBody);
			requestLocation = HttpManager.parseBean(josnBody, OrderMonitorBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
