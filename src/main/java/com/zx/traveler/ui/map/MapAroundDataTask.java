/*
 * Loads the cars and goods around a map point for MapViewActivity and adds only the items that are
 * not yet in its lists. doInBackground posts the point with a flag taken from the activity's
 * tabIndex under inCode 40065, and parses the reply into aroundData. On status 200, onSuccess
 * records the point as the last car or goods query position according to mapType. It then merges
 * the new items into carInfos and goodsInfos and passes the full lists to addCarMarkers and
 * addGoodsMarkers. Other statuses clear the login state or show a toast. Any exception leaves
 * aroundData null, and onSuccess then does nothing.
 */
package com.zx.traveler.ui.map;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.CarInfo;
import com.zx.traveler.bean.GoodsInfo;
import com.zx.traveler.bean.MapAroundDataBean;
import com.zx.traveler.bean.MapAroundInfoBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取当前地图显示周边车、货数据
 * 
 */
class MapAroundDataTask extends BackgroundTask {

	final MapViewActivity mapActivity;
	
	private MapAroundDataBean aroundData;

	/**
	 * 0 or 1 makes onSuccess store the point in the car coordinates, and any other value stores it
	 * in the goods ones.
	 */
	private final int mapType;

	private final double latitude;

	private final double longitude;

	MapAroundDataTask(MapViewActivity mapViewActivity, Context context, int mapType, double latitude,
			double longitude) {
		super(context);
		this.mapActivity = mapViewActivity;
		this.mapType = mapType;
		this.latitude = latitude;
		this.longitude = longitude;

	}

	/**
	 * Removes from list every goods item whose id already appears in mapActivity.goodsInfos, then
	 * returns that same list, so the caller's list is changed in place. For example, reply ids
	 * [A,B,C] with A already shown give [B,C]. The nested scan makes list size times shown size
	 * comparisons.
	 */
	private List<GoodsInfo> filterNewGoods(List<GoodsInfo> list) {
		List<GoodsInfo> newGoods = new ArrayList<GoodsInfo>();
		for (int i = 0; i < list.size(); i++) {
			for (int j = 0; j < mapActivity.goodsInfos.size(); j++) {
				// getGoodsId is called on the reply item first, so a reply item with a null id
				// throws here.
				if (list.get(i).getGoodsId().equals(mapActivity.goodsInfos.get(j).getGoodsId())) {
					AppLog.error("MapViewActivity", "getGoodsId:" + list.get(i).getGoodsId());
					newGoods.add(list.get(i));
				}
			}
		}
		list.removeAll(newGoods);
		AppLog.error("MapViewActivity", "list:" + list.size());
		return list;
	}

	private void applyAroundInfo(MapAroundInfoBean aroundInfo) {
		// Nothing is merged while the shared static baiduMap is null, so data that arrives without
		// a map is dropped.
		if (MapViewActivity.baiduMap != null) {
			AppLog.error("MapViewActivity", "carInfos size" + mapActivity.carInfos.size());
			mapActivity.carInfos.addAll(filterNewCars(aroundInfo.getCarInfo()));
			AppLog.error("MapViewActivity", "carInfos size" + mapActivity.carInfos.size());
			if (mapActivity.carInfos.size() > 0) {
				// The whole carInfos list, old and new entries alike, is handed to addCarMarkers,
				// not only the cars just added.
				mapActivity.addCarMarkers(mapActivity.carInfos);
			}
			AppLog.error("MapViewActivity", "goodsInfos size" + mapActivity.goodsInfos.size());
			mapActivity.goodsInfos.addAll(filterNewGoods(aroundInfo.getGoodsInfo()));
			AppLog.error("MapViewActivity", "goodsInfos size" + mapActivity.goodsInfos.size());
			if (mapActivity.goodsInfos.size() > 0) {
				mapActivity.addGoodsMarkers(mapActivity.goodsInfos);
			}

		}

	}

	/**
	 * Works like filterNewGoods but matches on carSourceId. For example, reply ids [1,2] with 2
	 * already in carInfos return [1], and the passed list itself loses 2.
	 */
	private List<CarInfo> filterNewCars(List<CarInfo> list) {
		List<CarInfo> newCars = new ArrayList<CarInfo>();
		for (int i = 0; i < list.size(); i++) {
			for (int j = 0; j < mapActivity.carInfos.size(); j++) {
				if (list.get(i).getCarSourceId().equals(mapActivity.carInfos.get(j).getCarSourceId())) {
					AppLog.error("MapViewActivity", "getCarSourceId:" + list.get(i).getCarSourceId());
					newCars.add(list.get(i));
				}
			}
		}
		list.removeAll(newCars);
		AppLog.error("MapViewActivity", "list:" + list.size());
		return list;
	}

	@Override
	public void onSuccess() {
		if (aroundData != null) {
			if (aroundData.getStatus() == 200) {
				// The last query position is recorded only on status 200. MapStatusChangeListener
				// compares the next map centre against it.
				if (mapType == 0 || mapType == 1) {
					mapActivity.lastCarLatitude = latitude;
					mapActivity.lastCarLongitude = longitude;
				} else {
					mapActivity.lastGoodsLatitude = latitude;
					mapActivity.lastGoodsLongitude = longitude;
				}

				MapAroundInfoBean aroundInfo = aroundData.getContent();
				if (aroundInfo != null) {

					applyAroundInfo(aroundInfo);
				}
			} else if (aroundData.getStatus() == 403
					|| aroundData.getStatus() == 505) {
				AppConfig.loginState = "";
			} else if (aroundData.getStatus() == 501) {
				AppUtil2.showToast(aroundData.getMessage(), mapActivity.getApplicationContext());
			} else if (aroundData.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_busy, mapActivity.getApplicationContext());
			}
		}
	}

	@Override
	public void doInBackground() {

		Map<String, String> content = new HashMap<String, String>();

		content.put("longitude", String.valueOf(longitude));
		content.put("latitude", String.valueOf(latitude));
		// tabIndex 0 or 1 sends flag 2, and any other tab sends flag 1. This reads the activity's
		// current tab, not mapType.
		if (mapActivity.tabIndex == 0 || mapActivity.tabIndex == 1) {
			content.put("flag", "2");
		}else {
			content.put("flag", "1");
		}
		

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "40065");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", content);
		try {
			String josnBody = HttpManager.postJson(mapActivity, params);
			AppLog.debug("MapViewActivity", "josnBody:" + josnBody);
			aroundData = HttpManager.parseBean(josnBody, MapAroundDataBean.class);
		} catch (Exception e) {

		}
	}

}
