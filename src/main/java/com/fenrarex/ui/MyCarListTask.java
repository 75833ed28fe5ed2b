/*
 * Requests the user's vehicle list with inCode 40067 and stores the total count in the activity's
 * selectMode. When the total is one it records that vehicle's code in selectedCarNumber and calls
 * initLogisticData.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.CarItemBean;
import com.zx.traveler.bean.MyCarBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取用户车辆列表
 */
class MyCarListTask extends BackgroundTask {

	private MyCarBean response;
	final PublishCarSourceActivity activity;

	MyCarListTask(PublishCarSourceActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {
					// Any total other than 1 is stored but triggers nothing else here.
					activity.selectMode = response.getContent().getTotalNum();
					if (activity.selectMode == 1) {// 列表中只有一个车辆信息
						// Takes the first list entry, so the returned list must be non-empty
						// whenever the total is 1, or get(0) throws.
						activity.selectedCarNumber = response.getContent()
								.getList().get(0).getVehicleCode();
						activity.initLogisticData();
					}
				}
			}
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		content.put("count", "10");// 请求的页面的大小，默认为10
		content.put("page", String.valueOf("1"));// 请求的页码，默认为1

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "40067");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		try {
			String josnBody = HttpManager.postJson(activity, map);
			response = HttpManager.parseBean(josnBody, MyCarBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
