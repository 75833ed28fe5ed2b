/*
 * Adds the car shown in TruckDetailActivity to the user's favorites. doInBackground posts the user
 * id and the activity's carSourceCode and keeps the parsed reply in response. onSuccess then turns
 * that reply into a toast and a detail reload, a PushInitializer call, or an error toast.
 */
package com.zx.traveler.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.BaseResponseBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;
import com.fenrarex.ui.TruckDetailActivity;

/**
 * 添加到收藏
 *
 */
public class AddFavoriteTask extends BackgroundTask {
	final TruckDetailActivity activity;
	/**
	 * Stays null when the post or parse throws, and onSuccess treats that as a busy server.
	 */
	private BaseResponseBean response;

	public AddFavoriteTask(TruckDetailActivity activityArg, Context context) {
		super(context);
		activity = activityArg;
	}

	@Override
	public void onSuccess() {
		if(response !=null){
			// Only status 200 with the message SUCESS counts as added; a 200 with any other
			// message matches no branch and shows nothing.
			if(response.getStatus() == 200 && "SUCESS".equals(response.getMessage())){
				AppUtil2.showToast("收藏车辆成功", AppUtil2.getContext());
				activity.loadCarDetail();// 获取最近数据信息
			}else if(response.getStatus() ==403 ||response.getStatus() ==505){
				// Statuses 403 and 505 show no toast; they only call PushInitializer.init with the
				// app context.
				PushInitializer.init(AppUtil2.getContext());
				
			}else if(response.getStatus() == 501) {
				AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());				
			}else if(response.getStatus() == 500){
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		}else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		// 业务参数
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", AppConfig.userId);
		// LoadCarDetailTask fills carSourceCode from the loaded item's carId, so a detail load has
		// to run before this task.
		params.put("carId", activity.carSourceCode);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "60089");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", params);
		try {
			String josnBody = HttpManager.postJson(activity, map);
			AppLog.debug("CarDetailActivity", "josnBody:" + josnBody);
			response = HttpManager.parseBean(josnBody, BaseResponseBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
