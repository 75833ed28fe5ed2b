/*
 * Fetches one car source's details and centres MyLocationActivity on it. doInBackground posts the
 * user id and the activity's carSourceId under inCode 50018, then parses the reply into carDetail,
 * which onSuccess reads. On status 200, only the first content item's coordinates are used. Status
 * 403 or 505 clears the login state, 501 toasts the server message and 500 a server error. If the
 * post or parse throws, carDetail stays null and the busy toast is shown.
 */
package com.zx.traveler.ui.map;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.CarDetailBean;
import com.zx.traveler.bean.CarDetailContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CarDetailTask extends BackgroundTask {
	
	private CarDetailBean carDetail;
	
	final MyLocationActivity activity;
	
	CarDetailTask(MyLocationActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess() {
		if (carDetail != null) {
			if (carDetail.getStatus() == 200) {

				if (carDetail.getContent() != null) {
					List<CarDetailContentItemBean> listContent = carDetail.getContent().getItems();
					// An empty item list leaves the map untouched, and when several items come
					// back only index 0 is used.
					if (listContent.size()>0) {
						CarDetailContentItemBean curCarNetworkInfoModel = listContent.get(0);
						
						// getNands goes in as the latitude argument and getEandw as the longitude,
						// the same order OrderMonitorTask uses.
						activity.locateCurrentPosition(curCarNetworkInfoModel.getNands(), curCarNetworkInfoModel.getEandw());
					}
					
				}

			} else if (carDetail.getStatus() == 403
					|| carDetail.getStatus() == 505) {
				AppConfig.loginState = "";
			} else if (carDetail.getStatus() == 501) {
				AppUtil2.showToast(carDetail.getMessage(), AppUtil2.getContext());
			} else if (carDetail.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}

		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {

		Map<String, String> content = new HashMap<String, String>();

		content.put("userId",String.valueOf(AppConfig.userId));
		content.put("carSourceId", activity.carSourceId);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "50018");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", content);

		try {
			String josnBody = HttpManager.postJson(activity, params);
			AppLog.debug("MyLocationActivity", "josnBody:" + josnBody);
			carDetail = HttpManager.parseBean(josnBody, CarDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
