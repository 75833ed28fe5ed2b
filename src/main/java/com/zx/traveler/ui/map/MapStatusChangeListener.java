/*
 * Keeps MapViewActivity's centre marker and centre point in step with the map while it moves. When
 * a move ends, it asks for nearby data if the new centre is far enough, as judged by
 * isBeyondRuler, from the last query point of the current tab group.
 */
package com.zx.traveler.ui.map;

import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

/**
 * 地图状态改变监听（改变开始、改变中、改变结束）
 *
 */ 
class MapStatusChangeListener implements OnMapStatusChangeListener {
	
	final MapViewActivity activity;
	
	MapStatusChangeListener(MapViewActivity activity) {
		this.activity = activity;
	}
	
	/**
	* 地图状态改变开始时调用。 
	* @param status 地图状态改变开始时的地图状态
	*/ 
	@Override
	 public void onMapStatusChangeStart(MapStatus status){  
	}  

	/**
	* 地图状态改变中。 
	* @param status 地图状态改变中的地图状态
	*/ 
	@Override
	public void onMapStatusChange(MapStatus status){  
		// While activity.marker is null, center is not updated during the move, but
		// onMapStatusChangeFinish still sets it.
		if (activity.marker != null) {
            activity.marker.setPosition(status.target);
            activity.center = status.target;
		}
	}  
	/**
	* 地图状态改变结束时调用。 
	* @param status 地图状态改变结束时的地图状态
	*/ 
	@Override
	public void onMapStatusChangeFinish(MapStatus status){  
		LatLng target  = status.target; 
		 
		double latitude = target.latitude;
		double longitude = target.longitude;
		activity.center = target;
		if (activity.tabIndex == 0 || activity.tabIndex ==1) {
			// No request is made while lastCarLatitude is still -1. Otherwise the new centre is
			// compared with the last car query point.
			if (activity.lastCarLatitude != -1 && activity.isBeyondRuler(activity.center.latitude, activity.center.longitude,activity.lastCarLatitude, activity.lastCarLongitude)) {
				activity.requestNearby(latitude, longitude, activity.tabIndex);
			}
		}else {
			if (activity.lastGoodsLatitude != -1 && activity.isBeyondRuler(activity.center.latitude, activity.center.longitude,activity.lastGoodsLatitude, activity.lastGoodsLongitude)) {
				activity.requestNearby(latitude, longitude, activity.tabIndex);
			}
		}
	}
}
