/*
 * Fetches the user's goods sources and decides where the truck detail screen goes next.
 * doInBackground posts the user id as opId and keeps the parsed MyGoodsBean. onSuccess counts the
 * sources whose status is 求车中 (seeking a car) into activity.pendingCode. From that count and the
 * number of items it opens SelectGoodsSourceActivity for a result, opens
 * PublishGoodsSourceActivity, or shows a no-goods toast. It reads the car source id from the first
 * entry of activity.carDetailItems, so a detail load must have filled that list first.
 */
package com.zx.traveler.ui;

import android.content.Context;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyGoodsBean;
import com.zx.traveler.bean.MyGoodsSourceItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.fenrarex.ui.PublishGoodsSourceActivity;
import com.fenrarex.ui.SelectGoodsSourceActivity;
import com.fenrarex.ui.TruckDetailActivity;

/**
 * 异步请求司机货源
 * 
 */
public class SubmitOrderTask extends BackgroundTask {
	final TruckDetailActivity activity;
	private MyGoodsBean response;

	public SubmitOrderTask(TruckDetailActivity activityArg, Context context) {
		super(context);
		activity = activityArg;
	}

	@Override
	public void onSuccess() {
		// Reset on every reply so the count reflects only this reply; it stays 0 for error
		// replies.
		activity.pendingCode = 0;
		
		if (response != null) {
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {
					List<MyGoodsSourceItemBean> items = response.getContent().getItems();
					// Read before the rows check, so an empty carDetailItems throws
					// IndexOutOfBoundsException here.
					String carSourceIds = activity.carDetailItems.get(0).getCarSourceId();
					
					AppLog.verbose("CarDetailActivity", "carSourceIds:" + carSourceIds);
					
					if (response.getContent().getNumRows() > 0) {
						if (items != null) {
							activity.goodsSourceItems.addAll(items);
							
							for (MyGoodsSourceItemBean item : items) {
								String status = item.getPubSts();

								if ("求车中".equals(status)) {
									activity.pendingCode += 1;
								}
							}
							
							// With one item, a 求车中 status opens the select screen and any other
							// status opens the publish screen.
							if (items.size() == 1) {
								// 只有1条需求的话
								String status = items.get(0).getPubSts();
								if ("求车中".equals(status)) {
									Intent intent = new Intent(activity, SelectGoodsSourceActivity.class);
									// The select screen gets carSourceId as a Long, so a
									// non-numeric id throws NumberFormatException; the publish
									// screen gets the same id as a String.
									intent.putExtra("carSourceId", Long.parseLong(carSourceIds));
									activity.startActivityForResult(intent, activity.itemRequestCode);
								} else {
									Intent intent = new Intent(activity, PublishGoodsSourceActivity.class);
									intent.putExtra("carSourceId", carSourceIds);
									intent.putExtra("isSelectGoods", true);
									activity.startActivity(intent);
									
								}
							} else if (items.size() > 1) {
								// With several items, one seeking a car is enough: statuses 求车中,
								// other, 求车中 give pendingCode 2 and open the select screen; if
								// none is seeking, the publish screen opens.
								if (activity.pendingCode >= 1) {
									Intent intent = new Intent(activity, SelectGoodsSourceActivity.class);
									intent.putExtra("carSourceId", Long.parseLong(carSourceIds));
									activity.startActivityForResult(intent, activity.itemRequestCode);
								} else {
									Intent intent = new Intent(activity, PublishGoodsSourceActivity.class);
									intent.putExtra("carSourceId", carSourceIds);
									intent.putExtra("isSelectGoods", true);
									activity.startActivity(intent);
								}
							} else {
								// Reached when numRows is positive but items is empty.
								AppUtil2.showToast("还没有货源！", activity);
							}
						}
					} else if (response.getContent().getNumRows() == 0) {
						// Zero rows sends the user straight to publishing a new goods source for
						// this car.
						Intent intent = new Intent(activity, PublishGoodsSourceActivity.class);
						intent.putExtra("carSourceId", carSourceIds);
						intent.putExtra("isSelectGoods", true);
						activity.startActivity(intent);
					} else {
						// Only a negative numRows lands here.
						AppUtil2.showToast("还没有货源！", activity);
					}
				} else {
					AppUtil2.showToast("还没有货源！", activity);
				}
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
	public void doInBackground() {
		// 业务参数
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("opId", AppConfig.userId);

		// 公共参数
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50011");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", params);
		try {
			String josnBody = HttpManager.postJson(activity, map);
			AppLog.debug("CarDetailActivity", "josnBody:" + josnBody);
			response = HttpManager.parseBean(josnBody, MyGoodsBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
