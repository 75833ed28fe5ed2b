/*
 * Map click handler for the nearby map screen whose two callbacks do nothing; a POI tap just
 * returns false.
 */
package com.zx.traveler.ui.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener2 implements BaiduMap.OnMapClickListener{
	final MyNearbyMapActivity activity;

	MapClickListener2(final MyNearbyMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(LatLng point) {
	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		return false;
	}}
