/*
 * Shows a Baidu map centred on the device location, with markers for nearby car sources or goods
 * sources. The start_tag intent extra picks the mode: "1" for cars, "2" for goods. Within a mode,
 * tabIndex picks one of two data sets: 0 and 1 are car tabs, 2 and 3 are goods tabs, and that
 * index drives the marker icon, which marker builder draws and the underline position. onComplete
 * and reloadOverlays clear the map, start a MapAroundDataTask for a point and redraw the position
 * marker through showCenter. A tab switch redraws the cached list when the centre is within half
 * the configured grid span of the last fetch point, and fetches again otherwise.
 */
package com.zx.traveler.ui.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.zx.traveler.R;
import com.zx.traveler.bean.CarInfo;
import com.zx.traveler.bean.GoodsInfo;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.GeoUtil;
import com.zx.traveler.util.IntentUtil;
import com.fenrarex.ui.AppraiseManagerActivity;
import com.fenrarex.ui.BaseActivity;
import com.fenrarex.ui.InviteFriendActivity;
import com.fenrarex.ui.MyCarActivity;
import com.fenrarex.ui.MyCarSourceActivity;
import com.fenrarex.ui.Mygoods_source_Activity;
import com.fenrarex.ui.PersonCenterActivity;
import com.fenrarex.ui.PreciseSearchCarsAnswerActivity;
import com.fenrarex.ui.PreciseSearchGoodsAnswerActivity;
import com.fenrarex.ui.PublishCarSourceActivity;
import com.fenrarex.ui.PublishGoodsSourceActivity;
import com.zx.traveler.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class MapViewActivity extends BaseActivity implements View.OnClickListener {
	private MapView mapView;
	private ImageView selectorImage;
	private ImageView zoomInImage;
	private ImageView zoomOutImage;
	private ImageView locationImage;
	private ImageView refreshImage;
	private Button publishCarButton;
	private Button publishGoodsButton;
	private LinearLayout goodsOwnerLayout;
	private LinearLayout carOwnerLayout;
	private TextView allCarsText, authorCarsText, allGoodsOwnerText,
			authorGoodsOwnerText;

	private ConfigManager configManager;
	/**
	 * 车源地图默认缩放级别
	 */
	private int cfgZoomLevel;
	/**
	 * 配置的宫格大小
	 */
	private int appRuler;

	/**
	 * 配置的宫格大小个数
	 */
	private int appRulerCount;

	/**
	 * Selected tab: 0 all cars, 1 authenticated car owners, 2 all goods owners, 3 authenticated
	 * goods owners, going by the click cases that set it.
	 */
	int tabIndex = 0;
	float density = 1;

	InfoWindow infoWindow = null;;

	// 屏幕宽度，用于计算标签指示器动画
	private int screenWidth;
	/**
	 * Tab the underline currently sits under; updateTabIndicator animates from this to tabIndex,
	 * then copies tabIndex here.
	 */
	private int selectedTab = 0;

	private ArrayList<String> titles = new ArrayList<String>();
	private List<Class> targetActivities = new ArrayList<Class>();

	/**
	 * The three icons are built with the activity and recycled in onDestroy, so they must not be
	 * used after it.
	 */
	BitmapDescriptor positionIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.map_icon_position);
	BitmapDescriptor goodsIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.map_label_goods);
	BitmapDescriptor truckIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.map_label_truck);
	/**
	 * Cached lists from the last fetch; tab switches redraw from them when no refetch is needed.
	 * onDestroy sets both to null.
	 */
	List<CarInfo> carInfos = new ArrayList<CarInfo>();// 车源集合
	List<GoodsInfo> goodsInfos = new ArrayList<GoodsInfo>();// 货源集合
	/**
	 * Static, so it is shared across instances and readable from other classes; onDestroy resets
	 * it to null, which is why most methods check it first.
	 */
	static BaiduMap baiduMap = null;// 百度地图对象
	private OverlayOptions markerOptions;
	/**
	 * showCenter replaces this with a new overlay on each call and moveMarker repositions it, so
	 * moveMarker needs showCenter to have run first.
	 */
	Marker marker;// 定位点图标
	// 当前定位信息
	public static BDLocation currentLocation = null;
	/**
	 * Last point passed to showCenter; it stays null until the first centring, and reloadOverlays
	 * does nothing while it is null.
	 */
	LatLng center;// 中心位置
	private List<Integer> requestCodes = new ArrayList<Integer>();
	private LocationMode locationMode;
	/**
	 * 车源最后一次定位坐标
	 */
	double lastCarLatitude = -1, lastCarLongitude = -1;

	/**
	 * 货源最后一次定位坐标
	 */
	double lastGoodsLatitude = -1, lastGoodsLongitude = -1;

	/**
	 * Maps a grid size to a map zoom level; initRuler fills it.
	 */
	private SparseIntArray rulerZoomMap = new SparseIntArray();
	private int rulerBase = 1000;

	private final int rulerStep500 = 500;
	private final int rulerStep200 = 200;
	private final int rulerStep100 = 100;
	private final int rulerStep50 = 50;
	private final int rulerStep25 = 25;
	private final int rulerStep20 = 20;
	private final int rulerStep10 = 10;
	private final int rulerStep5 = 5;
	private final int rulerStep2 = 2;
	/**
	 * Pre-incremented for each entry, so the first key (1,000,000) gets zoom 4 and the last (20)
	 * gets zoom 19. It is never reset, so initRuler must run only once.
	 */
	private int rulerIndex = 3;

	// 默认启动车源
	private String startTag = "1";

	// 将屏幕移动到指定位置并标出定位点
	private void showCenter(double latitude, double longitude, float zoomLevel) {
		// A fresh position marker is added without removing the old one, so every caller clears
		// the map first to avoid stacked markers.
		center = new LatLng(latitude, longitude);
		MapStatusUpdate u = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().zoom(zoomLevel)
						.target(center).build());
		baiduMap.animateMapStatus(u);

		markerOptions = new MarkerOptions().position(center).icon(
				positionIcon);
		marker = (Marker) baiduMap.addOverlay(markerOptions);

		marker.setToTop();// 将覆盖物标在覆盖物的上面。

		// Re-enables both zoom buttons, which onClick disables at the zoom limits.
		zoomInImage.setEnabled(true);
		zoomOutImage.setEnabled(true);
	}

	void requestNearby(double latitude, double longitude,
			int currentTabIndex) {
		// Each call builds a new task for the given point and tab, and start3 starts it.
		MapAroundDataTask task = new MapAroundDataTask(this, this,
				currentTabIndex, latitude, longitude);
		task.start3();
	}

	private void updateTabIndicator() {
		TranslateAnimation animation = null;
		// In goods mode, tabs 2 and 3 shift to slots 0 and 1. On a 1080-pixel screen, going from
		// tab 2 to tab 3 animates x from 0 to 540.
		if (startTag.equals("2")) {
			animation = new TranslateAnimation((selectedTab - 2) * screenWidth
					/ 2, (tabIndex - 2) * screenWidth / 2, 0, 0);
		}

		// In car mode, tabs 0 and 1 map straight to slots 0 and 1.
		if (startTag.equals("1")) {
			animation = new TranslateAnimation(selectedTab * screenWidth / 2,
					tabIndex * screenWidth / 2, 0, 0);
		}

		// setFillAfter keeps the underline at its end position after the 30 ms animation.
		animation.setDuration(30);
		animation.setFillAfter(true);
		selectorImage.startAnimation(animation);
		selectedTab = tabIndex;
		// All four labels go back to black here, so callers must set the chosen label orange after
		// this call.
		allCarsText.setTextColor(AppUtil2.getColor2(R.color.black));
		authorGoodsOwnerText.setTextColor(AppUtil2.getColor2(R.color.black));
		allGoodsOwnerText.setTextColor(AppUtil2.getColor2(R.color.black));
		authorCarsText.setTextColor(AppUtil2.getColor2(R.color.black));
	}

	/**
	 * The zoom is read before showCenter, so the map keeps its present zoom instead of jumping to
	 * cfgZoomLevel.
	 */
	private void reloadOverlays(int tabIndex) {
		if (baiduMap != null && center != null) {
			baiduMap.clear();// 先清除覆盖物
			double lat = center.latitude;
			double lng = center.longitude;
			float zoomLevel = baiduMap.getMapStatus().zoom;
			requestNearby(lat, lng, tabIndex);
			showCenter(lat, lng, zoomLevel);// 重新居中屏幕
		}
	}

	private void initRuler() {
		// 初始化比例尺控制
		rulerZoomMap.append(rulerBase * rulerBase, ++rulerIndex);
		rulerZoomMap.append(rulerBase * rulerStep500, ++rulerIndex);

		rulerZoomMap.append(rulerBase * rulerStep200, ++rulerIndex);
		rulerZoomMap.append(rulerBase * rulerStep100, ++rulerIndex);

		rulerZoomMap.append(rulerBase * rulerStep50, ++rulerIndex);
		rulerZoomMap.append(rulerBase * rulerStep25, ++rulerIndex);

		rulerZoomMap.append(rulerBase * rulerStep20, ++rulerIndex);
		rulerZoomMap.append(rulerBase * rulerStep10, ++rulerIndex);

		rulerZoomMap.append(rulerBase * rulerStep5, ++rulerIndex);
		rulerZoomMap.append(rulerBase * rulerStep2, ++rulerIndex);

		rulerZoomMap.append(rulerBase, ++rulerIndex);
		rulerZoomMap.append(rulerStep500, ++rulerIndex);
		rulerZoomMap.append(rulerStep200, ++rulerIndex);
		rulerZoomMap.append(rulerStep100, ++rulerIndex);
		rulerZoomMap.append(rulerStep50, ++rulerIndex);
		rulerZoomMap.append(rulerStep20, ++rulerIndex);
		AppLog.error("MapViewActivity", "rulerMap:" + rulerZoomMap.toString());

		// A missing or non-numeric value makes Integer.valueOf throw. Both values then fall back
		// to a grid of 5000 and a count of 5.
		try {
			String cfgRuler = configManager.getValue("APP_RULER");
			appRuler = Integer.valueOf(cfgRuler);

			String cfgRulerCount = configManager
					.getValue("APP_RULER_COUNT");
			appRulerCount = Integer.valueOf(cfgRulerCount);
		} catch (Exception e) {
			appRuler = rulerBase * rulerStep5;
			appRulerCount = 5;
		}

		AppLog.error("MapViewActivity", "appRuler:" + appRuler);
		// SparseIntArray.get returns 0 for a grid value that is not a key above, which gives zoom
		// 0. The fallback 5000 gives zoom 12.
		cfgZoomLevel = rulerZoomMap.get(Integer.valueOf(appRuler));
		AppLog.error("MapViewActivity", "cfgZoomLevel:" + cfgZoomLevel);
	}

	/**
	 * Recentres on the point without animation, keeping the current zoom, then moves the existing
	 * position marker there.
	 */
	private void moveMarker(LatLng point) {
		float zoomLevel = baiduMap.getMapStatus().zoom;
		MapStatusUpdate u = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().target(point)
						.zoom(zoomLevel).build());

		baiduMap.setMapStatus(u);

		marker.setPosition(point);
		marker.setToTop();
	}

	private void bindViews() {

		authorCarsText = (TextView) findViewById(R.id.authorCarsTV);
		allCarsText = (TextView) findViewById(R.id.allCarsTV);
		authorGoodsOwnerText = (TextView) findViewById(R.id.authorGoodOwnerTV);
		allGoodsOwnerText = (TextView) findViewById(R.id.allGoodOwnerTV);

		// Both "all" labels start orange as the default selection for either mode.
		allCarsText.setTextColor(getResources().getColor(R.color.orange));
		allGoodsOwnerText.setTextColor(getResources().getColor(R.color.orange));

		selectorImage = (ImageView) findViewById(R.id.selectorV);

		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_tab_underline);
		int width = bmp.getWidth();
		// 计算偏移量
		int offset = (screenWidth / 2 - width) / 2;
		Log.e("MapViewActivity", "offset:" + offset);
		// Centres the underline image inside a half-screen tab. This needs screenWidth, so
		// onCreate measures it first. Example: a 1080-pixel screen and a 200-pixel image give (540
		// - 200) / 2 = 170.
		Matrix matrix = new Matrix();
		matrix.setTranslate(offset, 0);
		selectorImage.setImageMatrix(matrix);
	}

	private void initComponents() {
		bindViews();
		titles.add(getString(R.string.my_car_resource));
		titles.add(getString(R.string.my_goods_resource));
		titles.add(getString(R.string.my_car));
		titles.add(getString(R.string.invite_and_share));
		titles.add(getString(R.string.saoyisao));

		targetActivities.add(MyCarSourceActivity.class);
		targetActivities.add(Mygoods_source_Activity.class);
		targetActivities.add(MyCarActivity.class);
		targetActivities.add(InviteFriendActivity.class);
		targetActivities.add(CaptureActivity.class);

		// Codes 107 to 110 match cases handled in onActivityResult.
		requestCodes.add(107);
		requestCodes.add(108);
		requestCodes.add(109);
		requestCodes.add(110);

		zoomInImage = (ImageView) findViewById(R.id.mapZoomInIV);
		zoomOutImage = (ImageView) findViewById(R.id.mapZoomOutIV);
		locationImage = (ImageView) findViewById(R.id.mapLocationIV);
		refreshImage = (ImageView) findViewById(R.id.mapRefreshIV);
		publishCarButton = (Button) findViewById(R.id.mapPublishCarBT);
		publishGoodsButton = (Button) findViewById(R.id.mapPublishGoodsBT);

		goodsOwnerLayout = (LinearLayout) findViewById(R.id.goodsOwnerLL);
		carOwnerLayout = (LinearLayout) findViewById(R.id.carOwnerLL);

		// initMap runs last, so baiduMap exists before onCreate reads the start tag and may select
		// a tab.
		initMap();
	}

	private void initMap() {
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		density = metrics.density / 2;

		mapView = (MapView) findViewById(R.id.mapView);

		baiduMap = mapView.getMap();

		// Turns on the my-location layer in normal mode with direction enabled and the default
		// icon. onStop turns it off and onResume turns it back on.
		baiduMap.setMyLocationEnabled(true);

		locationMode = LocationMode.NORMAL;
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				locationMode, true, null));

		baiduMap.setOnMapClickListener(mapClickListener);
		baiduMap.setOnMarkerClickListener(markerClickListener);
		baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));

		// 以下是处理百度自带的缩放图标

		int count = mapView.getChildCount();
		// Hides the first ZoomControls child found inside MapView, since zooming goes through the
		// activity's own zoom buttons.
		View zoom = null;
		for (int i = 0; i < count; i++) {
			View child = mapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				zoom = child;
				break;
			}
		}

		if (zoom != null) {
			zoom.setVisibility(View.GONE);
		}
	}

	private void selectGoodsTab() {
		// Does nothing if tab 2 is already selected. Cached goods markers are redrawn only when a
		// goods fetch point is recorded (-1 means none) and the centre is within range of it;
		// otherwise reloadOverlays fetches again.
		if (tabIndex != 2) {
			tabIndex = 2;
			updateTabIndicator();

			allGoodsOwnerText.setTextColor(AppUtil2
					.getColor2(R.color.orange));
			AppLog.error("MapViewActivity", "lastGoodsLatitude:"
					+ (lastGoodsLatitude == -1));
			if (lastGoodsLatitude != -1
					&& !isBeyondRuler(center.latitude, center.longitude,
							lastGoodsLatitude, lastGoodsLongitude)) {
				if (baiduMap != null && center != null) {
					baiduMap.clear();// 先清除覆盖物
					if (goodsInfos.size() > 0) {
						addGoodsMarkers(goodsInfos);// 添加货源的覆盖物
					}
					float zoomLevel = baiduMap.getMapStatus().zoom;
					showCenter(center.latitude, center.longitude, zoomLevel);// 重新居中屏幕
				}
			} else {
				reloadOverlays(tabIndex);
			}
		}

	}

	private void selectAuthorGoodsTab() {
		// Tab 3 shares goodsInfos and the lastGoods coordinates with tab 2, so switching between
		// them redraws the same cached list when in range.
		if (tabIndex != 3) {
			tabIndex = 3;
			updateTabIndicator();
			authorGoodsOwnerText.setTextColor(AppUtil2
					.getColor2(R.color.orange));
			if (lastGoodsLatitude != -1
					&& !isBeyondRuler(center.latitude, center.longitude,
							lastGoodsLatitude, lastGoodsLongitude)) {
				AppLog.error("MapViewActivity", "authorGoodOwnerTV");
				if (baiduMap != null && center != null) {
					baiduMap.clear();// 先清除覆盖物
					if (goodsInfos.size() > 0) {
						addGoodsMarkers(goodsInfos);// 添加货源的覆盖物
					}
					float zoomLevel = baiduMap.getMapStatus().zoom;
					showCenter(center.latitude, center.longitude, zoomLevel);// 重新居中屏幕
				}
			} else {
				reloadOverlays(tabIndex);
			}
		}
	}

	public void onComplete() {
		AppLog.error("MapViewActivity", "curLoc == null?"
				+ (currentLocation == null) + ",mBaiduMap == null?"
				+ (baiduMap == null));
		// Skips when no location exists or both coordinates equal Double.MIN_VALUE. Otherwise it
		// clears the map, requests data for the current tab around the location and centres there
		// at cfgZoomLevel. The location button and every resume call this method.
		if (currentLocation != null
				&& (currentLocation.getLatitude() != Double.MIN_VALUE || currentLocation
						.getLongitude() != Double.MIN_VALUE)
				&& baiduMap != null) {
			baiduMap.clear();
			double latitude = currentLocation.getLatitude();// 当前纬度
			double longitude = currentLocation.getLongitude();// 当前经度
			requestNearby(latitude, longitude, tabIndex);
			showCenter(latitude, longitude, cfgZoomLevel);
		}
	}

	protected void addMarker(LatLng point) {
		BitmapDescriptor icon = null;
		// Truck icon for car tabs, goods icon for goods tabs; any other tabIndex leaves the icon
		// null.
		if (tabIndex == 0 || tabIndex == 1) {
			icon = truckIcon;// 为货车的图标
		} else if (tabIndex == 2 || tabIndex == 3) {
			icon = goodsIcon;// 为货源的图标
		}
		OverlayOptions options = new MarkerOptions().position(point).icon(icon);

		baiduMap.addOverlay(options);

		// 移动到当前屏幕中心并标正
		moveMarker(point);
	}

	protected void addGoodsMarkers(List<GoodsInfo> goodsInfos) {
		// Called while a car tab is selected, this draws nothing.
		if (tabIndex == 2 || tabIndex == 3) {
			for (int i = 0; i < goodsInfos.size(); i++) {
				GoodsInfo goodsObj = goodsInfos.get(i);
				String lat = goodsObj.getLatitude();
				String lng = goodsObj.getLongitude();
				// Entries with an empty latitude or longitude are skipped. Any other value must
				// parse as a double, or Double.parseDouble throws and the loop stops.
				if ("".equals(goodsObj.getLatitude())
						|| "".equals(goodsObj.getLongitude())) {
					continue;
				}
				// Entries with an empty goods id are also skipped.
				if (baiduMap != null && !"".equals(goodsObj.getGoodsId())) {
					LatLng point = new LatLng(Double.parseDouble(lat),
							Double.parseDouble(lng));
					Bundle bundle = new Bundle();
					bundle.putSerializable("goodsInfo", goodsObj);// 将货源信息对象添加到可序列化类型的数据中，传入到Marker中

					// The info object rides on the marker as extra info under the key goodsInfo,
					// where a marker click handler can read it back.
					OverlayOptions options = new MarkerOptions().position(point)
							.icon(goodsIcon).extraInfo(bundle);
					baiduMap.addOverlay(options);
				}
			}
		}
	}

	/**
	 * 判断是否超出某个规定范围
	 * 
	 * @param lat1
	 *            本次的坐标
	 * @param lon1
	 *            本次的坐标
	 * @param lat2
	 *            最后一次请求成功的坐标
	 * @param lon2
	 *            最后一次请求成功的坐标
	 */
	public boolean isBeyondRuler(double lat1, double lon1, double lat2,
			double lon2) {
		// With the fallback config the limit is 5000 * 5 / 2 = 12500, so a greater distance counts
		// as beyond range and the tab switch refetches. The halving is integer division, so an odd
		// product drops its half.
		double distance2 = GeoUtil.getDistance(lat1, lon1, lat2, lon2);
		AppLog.error("MapViewActivity",
				"appRuler*appRulerCount/2:" + appRuler * appRulerCount / 2);
		if (distance2 > (appRuler * appRulerCount / 2)) {
			return true;
		}
		return false;
	}

	protected void addCarMarkers(List<CarInfo> carInfos) {

		// Mirrors addGoodsMarkers for car tabs 0 and 1: it checks carSourceId and stores the
		// object under carInfo.
		if (tabIndex == 0 || tabIndex == 1) {
			for (int i = 0; i < carInfos.size(); i++) {
				CarInfo carObj = carInfos.get(i);
				String lat2 = carObj.getLatitude();
				String lng2 = carObj.getLongitude();
				if ("".equals(carObj.getLatitude())
						|| "".equals(carObj.getLongitude())) {
					continue;
				}
				if (baiduMap != null && !"".equals(carObj.getCarSourceId())) {
					LatLng point = new LatLng(Double.parseDouble(lat2),
							Double.parseDouble(lng2));
					Bundle bundle = new Bundle();
					bundle.putSerializable("carInfo", carObj);// 将车源信息对象添加到可序列化类型的数据中，传入到Marker中
					OverlayOptions options = new MarkerOptions().position(point)
							.icon(truckIcon).extraInfo(bundle);
					baiduMap.addOverlay(options);
				}
			}
		}
	}

	OnGetGeoCoderResultListener geoCoderListener = new MapGeoCoderListener(this);

	/**
	 * Both listeners are created with the field initialisers and registered on the map in initMap.
	 */
	OnMapClickListener mapClickListener = new MapClickListener(this);

	OnMarkerClickListener markerClickListener = new MapViewMarkerClickListener(
			this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Routing happens only in debug mode. Each case opens one screen, or closes this one for
		// btn_left. Codes 105 and 106 are the ones the publish buttons pass to the login prompt.
		// super runs in every case.
		if (AppConfig.debugMode) {
			switch (requestCode) {
			// 左耳点击
			case R.id.btn_left:
				finish();
				break;
			// 跳转到个人中心
			case 104:
				IntentUtil
						.startActivity(this, PersonCenterActivity.class);
				break;

			// 跳转到我的车源
			case 107:
				IntentUtil
						.startActivity(this, MyCarSourceActivity.class);
				break;

			// 跳转到我的货源
			case 108:
				IntentUtil
						.startActivity(this, Mygoods_source_Activity.class);
				break;

			// 跳转到我的车辆
			case 109:
				IntentUtil.startActivity(this, MyCarActivity.class);
				break;

			// 跳转发车
			case 105:
				IntentUtil.startActivity(this, PublishCarSourceActivity.class);
				break;
			// 跳转发布货源
			case 106:

				IntentUtil.startActivity(this, PublishGoodsSourceActivity.class);
				break;

			// 评价
			case 110:
				IntentUtil.startActivity(this,
						AppraiseManagerActivity.class);
				break;

			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			this.finish();
			break;
		case R.id.mapZoomInIV: {
			float zoomLevel = baiduMap.getMapStatus().zoom;// 当前地图缩放的级别
			AppLog.error("MapViewActivity", "zoomLevel:" + zoomLevel);
			// Zoom in is allowed while the level is at most 18. Above that, the button is disabled
			// with a toast until a zoom-out or showCenter re-enables it.
			if (zoomLevel <= 18) {
				MapStatusUpdateFactory.zoomIn();
				baiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
				zoomInImage.setEnabled(true);
				zoomOutImage.setEnabled(true);
			} else {
				AppUtil2.showToast(R.string.max_zoom, getApplicationContext());
				zoomInImage.setEnabled(false);
			}
		}
			break;

		case R.id.mapZoomOutIV: {
			float zoomLevel = baiduMap.getMapStatus().zoom;// 当前地图缩放的级别
			AppLog.error("MapViewActivity", "zoomLevel:" + zoomLevel);
			// Zoom out stops once the level is 4 or less, disabling its button the same way.
			if (zoomLevel > 4) {
				baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
				zoomOutImage.setEnabled(true);
				zoomInImage.setEnabled(true);
			} else {
				zoomOutImage.setEnabled(false);
				AppUtil2.showToast(R.string.min_zoom, getApplicationContext());
			}
		}
			break;
		case R.id.mapLocationIV: {
			// Recentres on the current location and fetches again.
			onComplete();
			break;
		}
		case R.id.mapRefreshIV: {
			// Fetches again around the present centre for the current tab.
			reloadOverlays(tabIndex);
			break;
		}
		case R.id.mapPublishCarBT:
			// In debug mode this button opens publish-car in goods mode and publish-goods in car
			// mode, matching the labels onCreate sets. Otherwise a logged-in user gets the
			// bound-phone dialog and others the login prompt with code 105.
			if (AppConfig.debugMode) {
				if(startTag.equals("2")){
					IntentUtil.startActivity(this, PublishCarSourceActivity.class);
				}
				if(startTag.equals("1")){
					IntentUtil.startActivity(this, PublishGoodsSourceActivity.class);
				}
			} else {
				if (AppConfig.loggedIn) {
					DialogUtil.showBoundPhoneDialog(this, false);
				} else {
					DialogUtil.showLoginPromptDialog(this, 105);
				}
			}
			break;
		case R.id.mapPublishGoodsBT:
			// Debug mode opens the precise goods search in goods mode and the precise car search
			// in car mode; the login prompt uses code 106.
			if (AppConfig.debugMode) {
				if(startTag.equals("2")){
					IntentUtil.startActivity(this, PreciseSearchGoodsAnswerActivity.class);
				}
				if(startTag.equals("1")){
					IntentUtil.startActivity(this, PreciseSearchCarsAnswerActivity.class);
				}
			} else {
				if (AppConfig.loggedIn) {
					DialogUtil.showBoundPhoneDialog(this, false);
				} else {
					DialogUtil.showLoginPromptDialog(this, 106);
				}
			}
			break;
		// 全部车源
		case R.id.allCarsTV:
			// Car tabs follow the same cache-or-refetch rule as selectGoodsTab, using carInfos and
			// the lastCar coordinates.
			if (tabIndex != 0) {
				tabIndex = 0;
				updateTabIndicator();
				allCarsText.setTextColor(AppUtil2
						.getColor2(R.color.orange));
				if (lastCarLatitude != -1
						&& !isBeyondRuler(center.latitude, center.longitude,
								lastCarLatitude, lastCarLongitude)) {
					AppLog.error("MapViewActivity", "allCarsTV");
					if (baiduMap != null && center != null) {
						baiduMap.clear();// 先清除覆盖物
						if (carInfos.size() > 0) {
							addCarMarkers(carInfos);// 添加车源的覆盖物
						}
						float zoomLevel = baiduMap.getMapStatus().zoom;
						showCenter(center.latitude, center.longitude, zoomLevel);// 重新居中屏幕
					}
				} else {
					reloadOverlays(tabIndex);
				}
			}

			break;
		// 认证车主
		case R.id.authorCarsTV:
			// Tab 1 shares carInfos and the lastCar coordinates with tab 0.
			if (tabIndex != 1) {
				tabIndex = 1;
				updateTabIndicator();
				authorCarsText.setTextColor(AppUtil2
						.getColor2(R.color.orange));
				if (lastCarLatitude != -1
						&& !isBeyondRuler(center.latitude, center.longitude,
								lastCarLatitude, lastCarLongitude)) {
					AppLog.error("MapViewActivity", "authorCarsTV");
					if (baiduMap != null && center != null) {
						baiduMap.clear();// 先清除覆盖物
						if (carInfos.size() > 0) {
							addCarMarkers(carInfos);// 添加车源的覆盖物
						}
						float zoomLevel = baiduMap.getMapStatus().zoom;// 当前地图缩放的级别
						showCenter(center.latitude, center.longitude, zoomLevel);// 重新居中屏幕
					}
				} else {
					reloadOverlays(tabIndex);
				}
			}
			break;
		// 所有货主
		case R.id.allGoodOwnerTV: {
			selectGoodsTab();
		}
			break;
		// 认证货主
		case R.id.authorGoodOwnerTV:
			selectAuthorGoodsTab();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: configManager before initRuler, screenWidth before initComponents, and
		// initComponents before the start-tag block, which uses the buttons and layouts it binds.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.map);

		configManager = ConfigManager.getInstance(this);
		initRuler();

		// 获取屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		initComponents();
		Bundle bundle = getIntent().getExtras();

		// Without extras or a start_tag, startTag stays "1" and tabIndex stays 0, while labels and
		// layout visibility stay as inflated.
		if (bundle != null) {
			if (bundle.getString("start_tag") != null) {
				startTag = bundle.getString("start_tag");
				if (startTag.equals("2")) {
					setHeader(0, this, "附近货源",0,null);
					publishGoodsButton.setText("配货");
					publishCarButton.setText("发车");
					tabIndex=2;
					goodsOwnerLayout.setVisibility(View.VISIBLE);
					carOwnerLayout.setVisibility(View.GONE);
					selectGoodsTab();
				}
				if (startTag.equals("1")) {
					setHeader(0, this, "附近车源",0,null);
					publishGoodsButton.setText("配车");
					publishCarButton.setText("发货");
					tabIndex=0;
					goodsOwnerLayout.setVisibility(View.GONE);
					carOwnerLayout.setVisibility(View.VISIBLE);
				}
			}
		}

		// Click listeners are attached last, after every view and the map are set up.
		zoomInImage.setOnClickListener(this);
		zoomOutImage.setOnClickListener(this);
		locationImage.setOnClickListener(this);
		refreshImage.setOnClickListener(this);
		publishCarButton.setOnClickListener(this);
		publishGoodsButton.setOnClickListener(this);

		authorCarsText.setOnClickListener(this);
		allCarsText.setOnClickListener(this);
		authorGoodsOwnerText.setOnClickListener(this);
		allGoodsOwnerText.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// The lists and the static map reference are set to null, so any later access must check
		// for null.
		requestCodes = null;
		titles = null;
		targetActivities = null;
		carInfos = null;
		goodsInfos = null;

		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(false);
			baiduMap = null;
		}

		// Destroys the map view before the shared icons are recycled and super runs.
		mapView.onDestroy();
		mapView = null;

		positionIcon.recycle();
		goodsIcon.recycle();
		truckIcon.recycle();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		AppLog.error("MapViewActivity", "onPause");
		// Forwards the pause to MapView, as the Baidu map view requires.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Each resume re-enables the location layer turned off in onStop, then recentres and
		// refetches through onComplete.
		mapView.onResume();
		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(true);
			onComplete();
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		AppLog.error("MapViewActivity", "onStop");
		// Turns off the location layer while the activity is not visible.
		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(false);
		}
		super.onStop();
	}

}
