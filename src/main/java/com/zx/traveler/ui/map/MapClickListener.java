/*
 * On a plain map tap, hides the info window on MapViewActivity's static map and drops the
 * activity's reference to it; POI taps return false, which leaves them unhandled.
 */
package com.zx.traveler.ui.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
	final MapViewActivity activity;

	MapClickListener(MapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		MapViewActivity.baiduMap.hideInfoWindow();
		activity.infoWindow = null;
	}
}
