/*
 * Loads distribution stations for the activity's selected province, region and county and draws
 * them on the shared map. doInBackground adds each area id only when it is not -1. onSuccess gives
 * up to ten stations that have both coordinates numbered icons and stores them as the activity's
 * stations, then rebuilds the pager and the list adapter. It then draws later stations with the
 * default icon. The map centres on the current location and then moves to the first numbered
 * marker, if one exists.
 */
package com.zx.traveler.ui.map;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.zx.traveler.R;
import com.zx.traveler.adapter.NearbyPoiAdapter;
import com.zx.traveler.bean.DistributionStationContentBean;
import com.zx.traveler.bean.DistributionStationListBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.view.viewpager.CycleViewPagerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DistributionStationTask extends BackgroundTask {
	final MyNearbyMapActivity activity;
	private DistributionStationListBean response;

	DistributionStationTask(MyNearbyMapActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.status == 200) {
				if (response.getContent() != null) {
					if (response.getContent().getNumRows() > 0) {
						List<DistributionStationContentBean> list = response
								.getContent().getItems();
						// The previous station list and marker options are cleared before
						// rebuilding, so they do not grow across repeated loads.
						activity.stations.clear();
						MyNearbyMapActivity.markerOptionsList.clear();
						List<DistributionStationContentBean> list1 = new ArrayList<DistributionStationContentBean>();
						// j records the index of the last station with coordinates that the first
						// loop handled; the second loop resumes from that index.
						int j = 0;
						int i = 0;
						int num = 0;
						// The first ten stations with coordinates get numbered markers
						for (i = 0; i < list.size() && num < 10; i++) {
							DistributionStationContentBean bean = list.get(i);
							String longitude = bean.getEandw();
							String latitude = bean.getNands();
							// Stations with an empty coordinate string are skipped. num counts
							// only markers actually added, so icon indexes stay consecutive.
							if (!"".equals(latitude) && !"".equals(longitude)) {
								if (MyNearbyMapActivity.baiduMap != null) {
									LatLng pt = new LatLng(
											Double.parseDouble(latitude),
											Double.parseDouble(longitude));
									// num runs from 0 to 9 here, so markerIcons must hold at least
									// ten icons.
									BitmapDescriptor bitmap = MyNearbyMapActivity.markerIcons
											.get(num);
									Bundle b = new Bundle();
									// The bundle attaches the station bean and an isDistribution
									// flag of false to the marker.
									b.putSerializable("isDistribution", false);
									b.putSerializable("disStationLists", bean);
									OverlayOptions option = new MarkerOptions()
											.position(pt).icon(bitmap)
											.extraInfo(b);
									list1.add(bean);
									MyNearbyMapActivity.markerOptionsList.add((MarkerOptions) option);
									MyNearbyMapActivity.baiduMap
											.addOverlay(option).setZIndex(num + 1);
									num++;
								}
								j = i;
							}
						}
						activity.stations.addAll(list1);
						// The pager and the list adapter are rebuilt from the numbered stations
						// only.
						activity.cycleViewPagerUtil = new CycleViewPagerUtil(
								activity.pager, activity.stations, activity,
								MyNearbyMapActivity.baiduMap, true);
						activity.poiAdapter = new NearbyPoiAdapter(activity,
								activity.stations, true, true);
						activity.poiListView.setAdapter(activity.poiAdapter);
						activity.refreshPoiList();
						if (MyNearbyMapActivity.baiduMap != null && MapViewActivity.currentLocation != null) {
							activity.showCenter(
									Double.valueOf(MapViewActivity.currentLocation.getLatitude()),
									Double.valueOf(MapViewActivity.currentLocation.getLongitude()),
									true, MyNearbyMapActivity.baiduMap.getMapStatus().zoom);
						}
						if (!MyNearbyMapActivity.markerOptionsList.isEmpty()) {
							MarkerOptions tmp = MyNearbyMapActivity.markerOptionsList.get(0);
							
							// Moving to the first numbered marker replaces the centring on the
							// current location just above, and stationsShown then skips the
							// fallback at the end.
							MyNearbyMapActivity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(tmp.getPosition()));
							activity.stationsShown = true;
						}
						// The remaining stations get the default marker icon
						for (; j < list.size(); j++) {
							DistributionStationContentBean bean = list.get(j);
							String eandw = bean.getEandw();
							String nands = bean.getNands();
							if (!"".equals(eandw) && !"".equals(nands)) {
								if (MyNearbyMapActivity.baiduMap != null) {
									LatLng pt = new LatLng(
											Double.parseDouble(nands),
											Double.parseDouble(eandw));

									Bundle b = new Bundle();
									b.putSerializable("isDistribution", false);
									b.putSerializable("disStationLists", bean);
									OverlayOptions mOptions = new MarkerOptions()
											.position(pt)
											.icon(activity.defaultIcon)
											.extraInfo(b);
									MyNearbyMapActivity.baiduMap.addOverlay(mOptions);
								}
							}
						}
					} else {
						// A 200 response with zero rows leaves the map and lists unchanged and
						// shows a toast.
						AppUtil2.showToast(R.string.no_distribution_station, activity);
					}
				}
			} else {
				// A non-200 status is logged and its server message shown; no markers are drawn.
				AppLog.error("MyNearbyMapActivity", "error");
				Toast.makeText(activity.getApplicationContext(),
						response.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		// This runs after every outcome, including a null response, so the map falls back to the
		// user's location whenever no load has centred on a station.
		if (!activity.stationsShown) {
			if (MyNearbyMapActivity.baiduMap != null && MapViewActivity.currentLocation != null) {
				activity.showCenter(
						Double.valueOf(MapViewActivity.currentLocation.getLatitude()),
						Double.valueOf(MapViewActivity.currentLocation.getLongitude()),
						true, MyNearbyMapActivity.baiduMap.getMapStatus().zoom);
			}
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		// -1 marks an unset area level, and that key is then left out of the request.
		if (activity.province != -1) {
			content.put("province", activity.province);
		}
		if (activity.region != -1) {
			content.put("region", activity.region);
		}
		if (activity.county != -1) {
			content.put("county", activity.county);
		}
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("inCode", "50401");
		body.put("tokenId", AppConfig.tokenId);
		body.put("content", content);
		try {
			response = HttpManager.parseBean(HttpManager.postJson(activity, body),
					DistributionStationListBean.class);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

}
