/*
 * Receives geocoder results for MapViewActivity. Forward results are ignored, and reverse results
 * are only written to the error log under the tag tmp; nothing is passed back to the activity.
 */
package com.zx.traveler.ui.map;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zx.traveler.util.AppLog;

class MapGeoCoderListener implements OnGetGeoCoderResultListener {
	final MapViewActivity activity;

	MapGeoCoderListener(MapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
		
	}
	
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// The result is logged even when it is null or failed.
		AppLog.error("tmp", "onGetReverseGeoCodeResult result: " + result);
		if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
		}
	}
}
