/*
 * Hides MyLocationActivity's info window on a plain map tap and clears the activity's reference to
 * it, so the next marker tap builds a fresh one. POI taps are left unhandled.
 */
package com.zx.traveler.ui.map;

import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * 地图点击监听
 */
class MyLocationMapClickListener implements OnMapClickListener {
	
	final MyLocationActivity activity;
	
	MyLocationMapClickListener(MyLocationActivity activity) {
		this.activity = activity;
	}

	/**
	 * 地图单击事件回调函数，隐藏信息窗口
	 * 
	 * @param point
	 *            点击的地理坐标
	 */
	@Override
	public void onMapClick(LatLng point) {
		MyLocationActivity.map.hideInfoWindow();
		activity.infoWindow = null;
	}

	/**
	 * 地图内Poi单击事件回调函数
	 * 
	 * @param poi
	 *            点击的poi信息
	 * 
	 * @return false，不处理此事件
	 */
	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

}
