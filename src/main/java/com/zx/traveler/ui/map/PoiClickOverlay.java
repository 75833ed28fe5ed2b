/*
 * Baidu POI overlay that runs the base overlay's click handling, logs the index of the tapped
 * point of interest and returns true to mark the click as handled.
 */
package com.zx.traveler.ui.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.zx.traveler.util.AppLog;

class PoiClickOverlay extends PoiOverlay {
	final MyNearbyMapActivity activity;
	public PoiClickOverlay(MyNearbyMapActivity activity, BaiduMap baiduMap) {
		super(baiduMap);
		this.activity=activity;
	}

	@Override
	public boolean onPoiClick(int i) {
		super.onPoiClick(i);
		AppLog.error("MyNearbyMapActivity", "onPoiClick" + i);
		return true;
	}
}
