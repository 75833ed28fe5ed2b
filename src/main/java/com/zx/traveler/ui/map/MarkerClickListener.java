/*
 * Handles marker taps on the nearby map and picks its behaviour from the marker's z-index. A
 * z-index 0 marker that carries an extra-info bundle gets a highlight marker and fills the
 * activity's detail panel from a station bean or a POI bean. Its navigate button is wired to a
 * listener that calls the activity's startNavigation. Z-indexes 1 to 10 switch the pager to that
 * page and hide the detail panel instead. Marker state is read and replaced on the activity and in
 * its static fields, and the method always returns false.
 */
package com.zx.traveler.ui.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.zx.traveler.bean.DistributionStationContentBean;
import com.zx.traveler.bean.MyPoiInfo;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.GeoUtil;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final MyNearbyMapActivity activity;
	MarkerClickListener(final MyNearbyMapActivity activity) {
		this.activity = activity;
	};

	@Override
	public boolean onMarkerClick(Marker marker) {
		int zIndex = marker.getZIndex();
		LatLng ll = marker.getPosition();
		// For z-index 0 the map recentres on the tapped point, but the panel is only updated when
		// the marker carries a bundle.
		if (zIndex == 0) {
			MyNearbyMapActivity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
			Bundle bundle = marker.getExtraInfo();
			if (bundle != null) {
				// Only one highlight exists at a time: the previous selection marker and any
				// pager-tab marker are removed before the new one is added.
				if (activity.marker != null) {
					activity.marker.remove();
				}
				if (MyNearbyMapActivity.tabMarker != null) {
					MyNearbyMapActivity.tabMarker.remove();
				}
				activity.markerOptions = new MarkerOptions().position(ll).icon(activity.selectedIcon);
				activity.marker = (Marker) MyNearbyMapActivity.baiduMap.addOverlay(activity.markerOptions);
				activity.marker.setToTop();
				// 4 is View.INVISIBLE, so the pager keeps its space while the detail layout shows;
				// the z-index 1 to 10 branch tests for this same value.
				activity.pager.setVisibility(4);
				activity.detailLayout.setVisibility(View.VISIBLE);
				// Station mode reads a DistributionStationContentBean under the key
				// disStationLists; its coordinates are strings parsed with Double.valueOf, so a
				// non-numeric value throws NumberFormatException.
				if (activity.isStationMode) {
					DistributionStationContentBean disStationLists = (DistributionStationContentBean) bundle
							.get("disStationLists");
					String latitude = disStationLists.getEandw();
					String longitude = disStationLists.getNands();
					AppLog.error("MyNearbyMapActivity", "Double latitude:" + longitude);
					AppLog.error("MyNearbyMapActivity", "Double longitude:" + latitude);
					activity.nameText.setText(disStationLists.getLinkman());
					// The current location comes from MapViewActivity's static currentLocation,
					// which must already be set or this call throws.
					activity.distanceText
							.setText(GeoUtil.formatDistanceEn(Double.valueOf(latitude), Double.valueOf(longitude), MapViewActivity.currentLocation.getLongitude(), MapViewActivity.currentLocation.getLatitude()));
					activity.addressText.setText(disStationLists.getAddr());
					activity.navButton.setOnClickListener(new StationNavClickListener(this, latitude, longitude, disStationLists));
				}
				else {

					MyPoiInfo poiInfo = (MyPoiInfo) bundle.get("poiInfo");
					Double latitude = poiInfo.location.latitude;
					Double longitude = poiInfo.location.longitude;
					AppLog.error("MyNearbyMapActivity", "Double latitude:" + latitude);
					AppLog.error("MyNearbyMapActivity", "Double longitude:" + longitude);
					activity.nameText.setText(poiInfo.name);

					activity.distanceText
							.setText(GeoUtil.formatDistanceEn(longitude, latitude, MapViewActivity.currentLocation.getLongitude(), MapViewActivity.currentLocation.getLatitude()));
					activity.addressText.setText(poiInfo.address);
					// The POI's coordinates are captured at selection time; the next selection
					// replaces this listener with a new one.
					activity.navButton.setOnClickListener(new PoiNavClickListener(this, longitude, latitude, poiInfo));
				}
			}
		} else if (zIndex > 0 && zIndex < 11) {
			// Z-indexes 1 to 10 map to pager pages; a tab marker using icon zIndex - 1 is added
			// only when the pager was hidden, that is, when the detail panel was showing.
			MyNearbyMapActivity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
			if (activity.pager.getVisibility() == 4) {
				MyNearbyMapActivity.tabMarkerOptions = new MarkerOptions().position(ll).icon(activity.cycleViewPagerUtil.icons.get(zIndex - 1));
				MyNearbyMapActivity.tabMarker = (Marker) MyNearbyMapActivity.baiduMap.addOverlay(MyNearbyMapActivity.tabMarkerOptions);
				MyNearbyMapActivity.tabMarker.setToTop();
			}
			activity.pager.setCurrentItem(zIndex);
			if (activity.marker != null) {
				activity.marker.remove();
			}
			activity.pager.setVisibility(View.VISIBLE);
			activity.detailLayout.setVisibility(View.GONE);
		}

		return false;
	}
}
