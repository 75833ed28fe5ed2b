/*
 * Fetches the details of one vehicle, chosen by the activity's selectedCarNumber, with inCode
 * 40068. When the activity is in single-vehicle mode it fills the contact, load and vehicle fields
 * and views from the reply. Failed or non-200 replies are ignored without any message.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.util.Log;

import com.zx.traveler.bean.MyCarItemContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

// 用户只有一辆车时，按vehicleCode查询车辆详细信息
class CarItemDetailTask extends BackgroundTask {
	final PublishCarSourceActivity activity;
	MyCarItemContentBean carItemContent = null;

	CarItemDetailTask(PublishCarSourceActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (carItemContent != null && carItemContent.getStatus() == 200) {
			// selectMode holds the vehicle total that MyCarListTask stores, so this only acts when
			// that total is exactly one.
			if (activity.selectMode == 1) {// 列表中只有一个车辆信息
				activity.selectedCar = carItemContent.getContent();
				if (activity.selectedCar != null) {
					// 车辆信息
					activity.tvSelectCar.setText(activity.selectedCar.getPlateNumber());
					// 联系人信息
					activity.etContactName.setText(activity.selectedCar.getLinkMan());
					activity.etPhone.setText(activity.selectedCar.getContactNumber());
					// 车辆载重
					activity.etIdleLoad.setText(activity.selectedCar.getVehicleLoad() + "");
					// 载重车辆信息
					activity.vehicleLoad = activity.selectedCar.getVehicleLoad();
					activity.vehicleLength = activity.selectedCar.getVehicleLength();
					activity.vehicleStatus = activity.selectedCar.getVehicleStatus();
					activity.lightGoodsSquare = activity.selectedCar.getLightGoodsSquare();
					// Runs after vehicleLoad, vehicleLength, vehicleStatus and lightGoodsSquare
					// are copied from the selected car.
					activity.cacheVehicle();
					Log.e("PublishCarSourceActivity","vehicleLoad:"+activity.vehicleLoad);
					
					activity.tvContactNameValue.setText(activity.selectedCar.getLinkMan());
					activity.tvPhoneValue.setText(activity.selectedCar.getContactNumber());
					activity.etLightWeight.setText(activity.selectedCar.getLightGoodsSquare());
				}
			}
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();

		content.put("userId", AppConfig.userId);

		Log.e("PublishCarSourceActivity", "vehicleCode:" + activity.selectedCarNumber);
		content.put("vehicleCode", activity.selectedCarNumber);

		// Paging values are sent as strings, always asking for page 1 with 10 entries.
		content.put("count", "10");// 请求的页面的大小，默认为10
		content.put("page", String.valueOf("1"));// 请求的页码，默认为1

		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("inCode", "40068");
		map3.put("tokenId", AppConfig.tokenId);
		map3.put("content", content);

		try {
			String josnBody = HttpManager.postJson(activity, map3);
			Log.e("PublishCarSourceActivity", "josnBody:" + josnBody);
			carItemContent = HttpManager.parseBean(josnBody, MyCarItemContentBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
