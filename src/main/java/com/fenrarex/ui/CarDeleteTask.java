/*
 * Deletes one car by its code. doInBackground posts the request and parses a base response, and
 * onSuccess reports the outcome. On success the detail screen gets REQUEST_CODE_PICK as its result
 * and closes; other statuses re-run push setup or show a toast.
 */
package com.fenrarex.ui;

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

/**
 * 车辆详情页面：删除车辆的后台任务
 */
class CarDeleteTask extends BackgroundTask {
	final CarDetailActivity carDetailActivity;
	private final String vehicleCode;
	private BaseResponseBean responseBean;

	CarDeleteTask(final CarDetailActivity actvity, Context context, String vehicleCode) {
		super(context);
		this.carDetailActivity = actvity;
		this.vehicleCode = vehicleCode;
	}
	// UI线程解析网络数据
	@Override
	public void onSuccess() {
		if (responseBean != null) {
			// Success needs status 200 and the exact message "SUCESS". A 200 with any other
			// message matches no branch and shows nothing.
			if (responseBean.getStatus() == 200 && "SUCESS".equals(responseBean.getMessage())) {
				AppUtil2.showToast("删除车辆成功", AppUtil2.getContext());
				// REQUEST_CODE_PICK is passed as the result code, so the screen that started this
				// one receives it in onActivityResult.
				carDetailActivity.setResult(CarDetailActivity.REQUEST_CODE_PICK);
				carDetailActivity.finish();
			} else if (responseBean.getStatus() == 403 || responseBean.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (responseBean.getStatus() == 501) {
				AppUtil2.showToast(responseBean.getMessage(), AppUtil2.getContext());
			} else if (responseBean.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			// The bean is null when the request or parsing threw in doInBackground.
			AppUtil2.showToast(carDetailActivity.getString(R.string.server_busy), AppUtil2.getContext());
		}
	}
	// 网络请求删除车辆
	@Override
	public void doInBackground() {
		// 封装请求信息
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("vehicleCode", vehicleCode);
		Map<String, Object> head2 = new HashMap<String, Object>();
		head2.put("inCode", "40060");
		head2.put("tokenId", AppConfig.tokenId);
		head2.put("content", (Object) map);
		try {
			//网络请求
			String josnBody = HttpManager.postJson(carDetailActivity, head2);
			AppLog.debug("CarDetailActivity", "josnBody:" + josnBody);
			// An exception here leaves responseBean null, which onSuccess reports as server busy.
			responseBean = HttpManager.fromJson(josnBody, BaseResponseBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
