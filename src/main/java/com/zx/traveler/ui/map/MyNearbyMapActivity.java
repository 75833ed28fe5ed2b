package com.zx.traveler.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BNaviPoint.CoordinateType;
import com.baidu.navisdk.BaiduNaviManager;
import com.fenrarex.ui.BaseActivity;
import com.fenrarex.ui.DistributionStationActivity;
import com.zx.traveler.R;
import com.zx.traveler.adapter.NearbyPoiAdapter;
import com.zx.traveler.bean.DistributionStationContentBean;
import com.zx.traveler.bean.MyPoiInfo;
import com.zx.traveler.service.SysStaticDataService;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.FileUtil;
import com.zx.traveler.view.viewpager.CycleViewPagerUtil;
import com.zx.traveler.view.viewpager.ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的周边地图：按关键字检索周边地点，或列出配货站（isDisStation），在地图、翻页卡片和列表中展示，可导航到所选地点。
 */
public class MyNearbyMapActivity extends BaseActivity implements OnGetPoiSearchResultListener {
	/** Shared with the pager listeners and the station task; onDestroy sets it to null. */
	public static BaiduMap baiduMap = null;
	/** Numbered marker icons 1..10, in the order of the places shown. */
	static List<BitmapDescriptor> markerIcons = new ArrayList<BitmapDescriptor>();
	/** The numbered markers, in the same order as the places the pager shows. */
	public static List<MarkerOptions> markerOptionsList = new ArrayList<MarkerOptions>();
	/** The highlighted marker of the POI pager. */
	public static Marker selectedMarker;
	public static MarkerOptions selectedOptions;
	/** The highlighted marker of the station pager. */
	public static Marker currentMarker;
	public static MarkerOptions currentOptions;
	/** The marker drawn when a numbered marker is tapped while the detail panel shows. */
	static Marker tabMarker;
	static MarkerOptions tabMarkerOptions;

	private MapView mapView;
	ViewPagerCompat pager;
	View detailLayout;
	TextView nameText, distanceText, addressText;
	View navButton;
	ListView poiListView;
	private TextView switchText;
	private View mapLayout;

	/** The selected result marker (z-index 0) and its options. */
	Marker marker;
	MarkerOptions markerOptions;
	BitmapDescriptor selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_icon_position);
	BitmapDescriptor defaultIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_label_goods);
	private BitmapDescriptor positionIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_icon_position);

	boolean isStationMode;
	private String key;
	/** -1 sends no filter for that level. */
	int province = -1, region = -1, county = -1;
	boolean stationsShown = false;
	boolean engineInitSuccess = false;

	List<DistributionStationContentBean> stations = new ArrayList<DistributionStationContentBean>();
	List<PoiInfo> poiInfos = new ArrayList<PoiInfo>();
	CycleViewPagerUtil cycleViewPagerUtil;
	NearbyPoiAdapter poiAdapter;
	private PoiSearch poiSearch;
	private PoiClickOverlay poiOverlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_nearby_map);
		key = getIntent().getStringExtra("key");
		isStationMode = getIntent().getBooleanExtra("isDisStation", false);
		if (isStationMode) {
			setHeader(0, this, key, R.drawable.header_icon_add, this);
		} else {
			setHeader(0, this, key, 0, null);
		}
		BaiduNaviManager.getInstance().initEngine(this, FileUtil.getLogisticDir(),
				new NaviInitListener(this), new AuthResultListener2(this));

		mapView = (MapView) findViewById(R.id.mapView);
		mapLayout = findViewById(R.id.nearbyMapRL);
		pager = (ViewPagerCompat) findViewById(R.id.nearbyVP);
		detailLayout = findViewById(R.id.nearbyDetailLL);
		nameText = (TextView) findViewById(R.id.nearbyNameTV);
		distanceText = (TextView) findViewById(R.id.nearbyDistanceTV);
		addressText = (TextView) findViewById(R.id.nearbyAddressTV);
		navButton = findViewById(R.id.nearbyNavTV);
		poiListView = (ListView) findViewById(R.id.nearbyLV);
		switchText = (TextView) findViewById(R.id.nearbySwitchTV);
		switchText.setOnClickListener(this);
		// Touches on the detail panel stay there and do not reach the map below it.
		detailLayout.setOnTouchListener(new MapTouchBlocker(this));

		baiduMap = mapView.getMap();
		baiduMap.setOnMapClickListener(new MapClickListener2(this));
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
		initMarkerIcons();
		markerOptionsList.clear();

		// Distances to the places are measured from the current position, so nothing is shown
		// without one.
		if (MapViewActivity.currentLocation == null) {
			AppUtil2.showToast("未获取到位置信息", this);
		} else if (isStationMode) {
			new DistributionStationTask(this, this).start3();
		} else {
			searchNearby();
		}
	}

	private void initMarkerIcons() {
		markerIcons.clear();
		int[] labels = { R.drawable.my_label1_blue, R.drawable.my_label2_blue, R.drawable.my_label3_blue,
				R.drawable.my_label4_blue, R.drawable.my_label5_blue, R.drawable.my_label6_blue,
				R.drawable.my_label7_blue, R.drawable.my_label8_blue, R.drawable.my_label9_blue,
				R.drawable.my_label10_blue };
		for (int label : labels) {
			markerIcons.add(BitmapDescriptorFactory.fromResource(label));
		}
	}

	/**
	 * 以当前位置为中心检索关键字周边的地点
	 */
	private void searchNearby() {
		LatLng center = new LatLng(MapViewActivity.currentLocation.getLatitude(),
				MapViewActivity.currentLocation.getLongitude());
		showCenter(center.latitude, center.longitude, true, 15);
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		poiOverlay = new PoiClickOverlay(this, baiduMap);
		poiSearch.searchNearby(new PoiNearbySearchOption().keyword(key).location(center).radius(5000).pageNum(0));
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || baiduMap == null) {
			AppUtil2.showToast("抱歉，未找到结果", this);
			return;
		}
		poiOverlay.setData(result);
		poiInfos.clear();
		markerOptionsList.clear();
		int num = 0;
		for (PoiInfo info : result.getAllPoi()) {
			if (info.location == null) {
				continue;
			}
			MyPoiInfo poiInfo = new MyPoiInfo();
			poiInfo.name = info.name;
			poiInfo.address = info.address;
			poiInfo.phoneNum = info.phoneNum;
			poiInfo.location = info.location;
			Bundle b = new Bundle();
			b.putSerializable("poiInfo", poiInfo);
			// The first ten places get numbered markers (z-index 1..10) that follow the pager;
			// the others get the default icon and open the detail panel.
			if (num < markerIcons.size()) {
				MarkerOptions option = new MarkerOptions().position(info.location).icon(markerIcons.get(num)).extraInfo(b);
				markerOptionsList.add(option);
				baiduMap.addOverlay(option).setZIndex(num + 1);
				poiInfos.add(poiInfo);
				num++;
			} else {
				baiduMap.addOverlay(new MarkerOptions().position(info.location).icon(defaultIcon).extraInfo(b));
			}
		}
		if (poiInfos.isEmpty()) {
			AppUtil2.showToast("抱歉，未找到结果", this);
			return;
		}
		cycleViewPagerUtil = new CycleViewPagerUtil(pager, poiInfos, this, baiduMap);
		poiAdapter = new NearbyPoiAdapter(this, poiInfos, true);
		poiListView.setAdapter(poiAdapter);
		refreshPoiList();
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	final void refreshPoiList() {
		if (poiAdapter != null) {
			poiAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 将地图移到指定位置，isLocateMe 时标出当前位置
	 */
	final void showCenter(double latitude, double longitude, boolean isLocateMe, float zoom) {
		LatLng center = new LatLng(latitude, longitude);
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).target(center).build()));
		if (isLocateMe) {
			baiduMap.addOverlay(new MarkerOptions().position(center).icon(positionIcon));
		}
	}

	/**
	 * 从当前位置导航到指定地点（经度在前）
	 */
	final void startNavigation(double longitude, double latitude, String name) {
		if (MapViewActivity.currentLocation == null
				|| MapViewActivity.currentLocation.getLatitude() == Double.MIN_VALUE
				&& MapViewActivity.currentLocation.getLongitude() == Double.MIN_VALUE) {
			AppUtil2.showToast("未获取到位置信息", this);
			return;
		}
		BNaviPoint start = new BNaviPoint(MapViewActivity.currentLocation.getLongitude(),
				MapViewActivity.currentLocation.getLatitude(), SysStaticDataService.currentAddress,
				CoordinateType.BD09_MC);
		BNaviPoint end = new BNaviPoint(longitude, latitude, name, CoordinateType.BD09_MC);
		BaiduNaviManager.getInstance().launchNavigator(this, start, end, 2, true, 1,
				new NavigationStartListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right_ll:
		case R.id.btn_right:
			startActivity(new Intent(this, DistributionStationActivity.class));
			break;
		case R.id.nearbySwitchTV:
			// Switches between the map and the list.
			if (poiListView.getVisibility() == View.VISIBLE) {
				poiListView.setVisibility(View.GONE);
				mapLayout.setVisibility(View.VISIBLE);
				switchText.setText(R.string.nearby_list);
			} else {
				poiListView.setVisibility(View.VISIBLE);
				mapLayout.setVisibility(View.GONE);
				switchText.setText(R.string.nearby_map);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Back from entering a station, the stations are loaded again.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (isStationMode && baiduMap != null && MapViewActivity.currentLocation != null) {
			baiduMap.clear();
			new DistributionStationTask(this, this).start3();
		}
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (poiSearch != null) {
			poiSearch.destroy();
		}
		if (poiOverlay != null) {
			poiOverlay.removeFromMap();
		}
		if (cycleViewPagerUtil != null) {
			cycleViewPagerUtil.recycle();
		}
		if (baiduMap != null) {
			baiduMap.clear();
			baiduMap = null;
		}
		mapView.onDestroy();
		selectedMarker = null;
		currentMarker = null;
		tabMarker = null;
		super.onDestroy();
	}
}
