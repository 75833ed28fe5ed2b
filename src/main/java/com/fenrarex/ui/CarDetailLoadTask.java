/*
 * Fetches one car's position for CarDetailActivity. doInBackground posts the user id and the
 * activity's vehicleCode, then parses the reply into carDetailBean. onSuccess copies the
 * coordinates into the activity's latitude and longitude fields or shows an error. Only the
 * coordinates are taken from the reply.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyCarItemContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * 车辆详情页面：加载车辆经纬度信息的后台任务
 */
class CarDetailLoadTask extends BackgroundTask {

	final CarDetailActivity carDetailActivity;
	CarDetailLoadTask(final CarDetailActivity carDetailActivity, Context context){
		super(context);
		this.carDetailActivity = carDetailActivity;
	}
	// 车辆详情的对象
	MyCarItemContentBean carDetailBean = null;

	@Override
	public void onSuccess() {
		if (carDetailBean != null) {
			//判断访问结果
			if (carDetailBean.getStatus() == 200) {

				//获取经纬度
				carDetailActivity.latitude = carDetailBean.getContent().getNands();
				carDetailActivity.longitude = carDetailBean.getContent().getEandw();
				AppLog.verbose("CarDetailActivity", "longitude:" + carDetailActivity.longitude + ",latitude:" + carDetailActivity.latitude);

			} else if (carDetailBean.getStatus() == 403 || carDetailBean.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (carDetailBean.getStatus() == 501) {
				AppUtil2.showToast(carDetailBean.getMessage(), AppUtil2.getContext());
			} else if (carDetailBean.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		// 封装请求的参数
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", AppConfig.userId);
		// 车辆编号
		map.put("vehicleCode", carDetailActivity.vehicleCode);
		Map<String, Object> head2 = new HashMap<String, Object>();
		// 指定请求的接口编码
		head2.put("inCode", "40068");
		// 指定分配到他的令牌id
		head2.put("tokenId", AppConfig.tokenId);
		//放入内容
		head2.put("content", (Object) map);
		try {
			// 网络请求
			String josnBody = HttpManager.postJson(carDetailActivity, head2);
			// The full response is logged at error level through android.util.Log, unlike the
			// AppLog calls used elsewhere.
			Log.e("CarDetailActivity", "josnBody:" + josnBody);
			// 解析json数据
			carDetailBean = HttpManager.fromJson(josnBody, MyCarItemContentBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
