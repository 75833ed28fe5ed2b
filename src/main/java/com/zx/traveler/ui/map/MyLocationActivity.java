/*
 * Shows one position on a Baidu map for one of several calling screens, and can start turn-by-turn
 * navigation from the device's last known location to that position. onCreate reads coordinates
 * and a mode from the intent extras, and onComplete sets up the views and the map. When only
 * coordinates are known a reverse geocode is requested; when only an address is known a forward
 * geocode is requested. The two geocoder callbacks chain, so coordinates lead to an address and a
 * marker. The mode flags set in onCreate pick the marker icon, the visible buttons and what the
 * refresh button reloads.
 */
package com.zx.traveler.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BNaviPoint.CoordinateType;
import com.baidu.navisdk.BaiduNaviManager;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.FileUtil;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.service.SysStaticDataService;
import com.fenrarex.ui.AuthenUserActivity;
import com.fenrarex.ui.BaseActivity;
import com.fenrarex.ui.PublishCarSourceActivity;
import com.fenrarex.ui.PublishGoodsSourceActivity;

import org.apache.commons.lang3.StringUtils;

public class MyLocationActivity extends BaseActivity implements OnClickListener,
        OnGetGeoCoderResultListener {
    /** 地图相关控件和控制类 */
    private MapView mapView = null;
    /**
     * Static, so it is shared by every instance. initMap assigns it, and onDestroy sets it to null
     * only if it still belongs to this screen's MapView.
     */
    static BaiduMap map = null;
    private ImageView zoomInView, zoomOutView, locationView, refreshView, navigationView;
    /**
     * initMap overwrites this with half the display density, for example 1.5 on a screen whose
     * density is 3.0.
     */
    float density = 1.0f;// 屏幕密度
    private int screenWidth;
    InfoWindow infoWindow = null;
    private LocationMode locationMode;
    private OverlayOptions overlayOptions;
    private Marker marker;
    /**
     * Coordinates are kept as text, as read from the intent, and an empty string means unknown.
     * onGetGeoCodeResult replaces them when a point is found from an address.
     */
    String latitude = "";
    String longitude = "";
    BitmapDescriptor positionIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.map_icon_position);
    BitmapDescriptor goodsLabelIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.map_label_goods);
    BitmapDescriptor truckLabelIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.map_label_truck);
    /**
     * Chooses the goods marker icon, shows the start and destination buttons instead of
     * navigation, and makes refresh redraw the stored point instead of loading car sources.
     */
    boolean isGoodsDetail = false;
    /**
     * Address label for the shown point. Navigation launches only once it is non-null, and
     * onGetReverseGeoCodeResult fills it.
     */
    private String detailLocation;
    private String startAddress, endAddress;
    private boolean flagX = false;
    private String goodsId;
    private boolean fromMyCar = false;
    private boolean fromCollectedCar = false;
    boolean flagAc = false;
    /** Set once the navigation engine has started. */
    boolean isEngineInitSuccess = false;
    String url, userName, carSourceId, vehicleLengthName;
    String vehicleStatusName, vehicleTypeName, plateNumber, goodsTypeName, unitName;
    private LinearLayout publishLayout;
    private Button publishCarButton, publishGoodsButton;
    /**
     * Set by the order and order-detail extras. It picks the truck icon, makes refresh run the
     * order task and keeps the marker click listener off.
     */
    private boolean fromOrder;
    Long orderId;
    private boolean fromOrderDetail;

    /**
     * Starts the navigation engine, then reads the extras. The first matching flag among
     * isfromOrder, isfromMyCarUI and isFromOrderDetail picks the mode, and any other bundle is
     * treated as a goods or car-source view. onComplete must find the views before the click
     * listeners below are attached, or those calls would hit null fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_location_map);
        setHeader(0, this, "定位", 0, null);
        // Engine start-up is reported to NaviEngineInitListener and the key check to
        // AuthResultListener; neither result is awaited here.
        BaiduNaviManager.getInstance().initEngine(this, FileUtil.getLogisticDir(),
                naviEngineInitListener, new AuthResultListener(MyLocationActivity.this));

        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            // An intent from an order screen may also carry isFromOrderDetail, which is stored
            // here for onComplete.
            if (bundle.getBoolean("isfromOrder")) {
                fromOrder = bundle.getBoolean("isfromOrder");
                latitude = bundle.getString("latitude");
                longitude = bundle.getString("longitude");
                detailLocation = bundle.getString("detailLocation");
                StringUtils.isEmpty(detailLocation);
                orderId = bundle.getLong("orderId");
                fromOrderDetail = bundle.getBoolean("isFromOrderDetail");
                AppLog.debug("MyLocationActivity", "orderId:" + orderId);
            } else if (bundle.getBoolean("isfromMyCarUI")) {
                fromMyCar = bundle.getBoolean("isfromMyCarUI");
                latitude = bundle.getString("latitude");
                longitude = bundle.getString("longitude");
                plateNumber = bundle.getString("plateNumber");
                url = bundle.getString("url");
                userName = bundle.getString("userName");
                vehicleLengthName = bundle.getString("vehicleLengthName");
                vehicleStatusName = bundle.getString("vehicleStatusName");
            } else if (bundle.getBoolean("isFromOrderDetail")) {
                latitude = bundle.getString("latitude");
                longitude = bundle.getString("longitude");
                detailLocation = bundle.getString("detailLocation");
                if ("".equals(latitude) || "".equals(latitude)) {
                    if (!"".equals(bundle.getString("goodsDes"))) {
                        getPoint2(bundle.getString("goodsDes"));
                    }
                }
                this.orderId = bundle.getLong("orderId");
                fromOrder = true;
            } else {
                latitude = bundle.getString("latitude");
                longitude = bundle.getString("longitude");
                isGoodsDetail = bundle.getBoolean("isGoodsDetail", false);
                startAddress = bundle.getString("startAddress");
                endAddress = bundle.getString("endAddress");
                url = bundle.getString("url");
                userName = bundle.getString("userName");
                carSourceId = bundle.getString("carSourceId");
                vehicleLengthName = bundle.getString("vehicleLengthName");
                vehicleStatusName = bundle.getString("vehicleStatusName");
                vehicleTypeName = bundle.getString("vehicleTypeName");
                fromCollectedCar = bundle.getBoolean("isFromCollectedCar", false);
                if (isGoodsDetail) {
                    detailLocation = bundle.getString("detailLocation");
                }
                goodsId = bundle.getString("goodsId");
                goodsTypeName = bundle.getString("goodsTypeName");
                unitName = bundle.getString("unitName");
            }
            AppLog.error("MyLocationActivity", "oncreate " + "latitude:" + latitude
                    + ",longitude:" + longitude);
        }
        // When coordinates are known but no address is, the address is requested now by reverse
        // geocode, and its callback draws the marker. Double.parseDouble throws on coordinate text
        // that is not numeric.
        if (ValidateUtil.isBlank(detailLocation) && !ValidateUtil.isBlank(latitude)
                && !ValidateUtil.isBlank(longitude))
            pointToAddress3(Double.parseDouble(latitude), Double.parseDouble(longitude));
        // 获取屏幕分辨率
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        onComplete();
        zoomInView.setOnClickListener(this);
        zoomOutView.setOnClickListener(this);
        locationView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        publishCarButton.setOnClickListener(this);
        publishGoodsButton.setOnClickListener(this);
        navigationView.setOnClickListener(this);
    }

    // 控件初始化
    private void onComplete() {
        zoomInView = (ImageView) findViewById(R.id.mapZoomInIV);
        zoomOutView = (ImageView) findViewById(R.id.mapZoomOutIV);
        locationView = (ImageView) findViewById(R.id.mapLocationIV);
        refreshView = (ImageView) findViewById(R.id.mapRefreshIV);
        navigationView = (ImageView) findViewById(R.id.navigationIV);
        publishCarButton = (Button) findViewById(R.id.mapPublishCarBT);
        publishGoodsButton = (Button) findViewById(R.id.mapPublishGoodsBT);
        publishLayout = (LinearLayout) findViewById(R.id.publishLL);
        // A goods detail shows the two address buttons, relabelled 起始地 and 目的地, and hides
        // navigation; every other mode hides those buttons and shows navigation.
        if (isGoodsDetail || flagX) {
            publishLayout.setVisibility(View.VISIBLE);
            navigationView.setVisibility(View.GONE);
            publishCarButton.setText("起始地");
            publishGoodsButton.setText("目的地");
        } else if (fromOrderDetail) {
            publishLayout.setVisibility(View.GONE);
            navigationView.setVisibility(View.VISIBLE);
        } else if (fromOrder) {
            publishLayout.setVisibility(View.GONE);
            navigationView.setVisibility(View.VISIBLE);
        } else {
            publishLayout.setVisibility(View.GONE);
            navigationView.setVisibility(View.VISIBLE);
        }
        initMap();
        // 设置geoCoder的监听
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    // 根据经纬度反查地址
    private void pointToAddress3(double latitude, double longitude) {
        Log.e("MyLocationActivity", "pointToAddress(double latitude, double longitude)");
        if (StringUtils.isEmpty(new StringBuilder(String.valueOf(latitude)).toString())
                || StringUtils.isEmpty(new StringBuilder(String.valueOf(longitude)).toString())) {
            AppUtil2.showToast("未获取到经纬度", AppUtil2.getContext());
        } else {
            Log.e("MyLocationActivity", "pointToAddress(double latitude, double longitude)1");
            LatLng ptCenter = new LatLng(latitude, longitude);
            Log.e("MyLocationActivity", "pointToAddress(double latitude, double longitude)2");
            Log.e("MyLocationActivity", "reverseGeoCode:"
                    + geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter)));
            Log.e("MyLocationActivity", "pointToAddress(double latitude, double longitude)3");
        }
    }

    /**
     * Created with the field initialisers, which run before onCreate, so it is ready when
     * initEngine is called.
     */
    private BNaviEngineManager.NaviEngineInitListener naviEngineInitListener = new NaviEngineInitListener(this);

    /**
     * 在地图上标记当前位置
     * 
     * @param latitude
     * @param longitude
     * @param isLocateMe 是否是我的原始位置
     */
    private void showLocation(double latitude, double longitude, boolean isLocateMe) {
        AppLog.error("MyLocationActivity", "getMyLocationOverlay " + "latitude:" + latitude
                + ",longitude:" + longitude);
        LatLng ll = new LatLng(latitude, longitude);
        BitmapDescriptor labelIcon;
        if (isLocateMe) {
            labelIcon = positionIcon;
        } else if (fromOrder) {
            labelIcon = truckLabelIcon;
        } else if (fromMyCar) {
            labelIcon = truckLabelIcon;
        } else {
            if (isGoodsDetail) {
                labelIcon = goodsLabelIcon;
            } else {
                labelIcon = truckLabelIcon;
            }
        }
        overlayOptions = new MarkerOptions().position(ll).icon(labelIcon);
        marker = (Marker) (map.addOverlay(overlayOptions));
        // The centre is set at once, then the zoom-18 animation starts from that centre.
        map.setMapStatus(com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLng(ll));
        com.baidu.mapapi.map.MapStatusUpdate u = com.baidu.mapapi.map.MapStatusUpdateFactory
                .newMapStatus(new com.baidu.mapapi.map.MapStatus.Builder().zoom(18).target(ll)
                        .build());
        map.animateMapStatus(u);
        // Re-enables both zoom buttons, which the zoom handlers may have disabled at a limit.
        zoomInView.setEnabled(true);
        zoomOutView.setEnabled(true);
    }

    /**
     * initMap registers this only when the screen is not in order mode.
     */
    BaiduMap.OnMarkerClickListener markerClickListener = new MyLocationMarkerClickListener(
            this);
    BaiduMap.OnMapClickListener mapClickListener = new MyLocationMapClickListener(this);

    // 定位地址
    private void getPoint2(String des) {
        Log.e("MyLocationActivity", "getPoint(String des)");
        geoCoder.geocode(new GeoCodeOption().city("").address(des));
    }

    // 在地图上标记指定位置
    public void locateCurrentPosition(String latitude, String longitude) {
        if (!"".equals(latitude) && !"".equals(longitude) && map != null) {
            AppLog.error("MyLocationActivity", "locateCurPos latitude:" + latitude + "longitude:"
                    + longitude);
            map.clear();
            if (latitude != null && longitude != null) {
                showLocation(Double.valueOf(latitude), Double.valueOf(longitude), false);
            }
        } else {
            AppUtil2.showToast(R.string.no_location_data, getApplicationContext());
        }
    }

    /**
     * 展示地图
     */
    private void initMap() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density / 2;
        mapView = (MapView) findViewById(R.id.mapView);
        map = mapView.getMap();
        map.setMyLocationEnabled(true);
        locationMode = LocationMode.NORMAL;
        map.setOnMapClickListener(mapClickListener);// 地图事件监听
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(locationMode,
                true, null);
        map.setMyLocationConfigeration(myLocationConfiguration);
        // In order mode markers get no click listener, so tapping one does nothing here.
        if (!this.fromOrder) {
            map.setOnMarkerClickListener(markerClickListener);// 定位icon监听
        }
        Log.e("MyLocationActivity", "isfromOrder:" + fromOrder);
        // 隐藏地图自带的缩放控件
        int childCount = mapView.getChildCount();
        View zoom = null;
        for (int i = 0; i < childCount; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        if (zoom != null)
            zoom.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_ll:
            case R.id.btn_left:
                MyLocationActivity.this.finish();
                break;
            case R.id.mapPublishCarBT:
                if (AppConfig.debugMode) {
                    getPoint2(startAddress);
                    return;
                }
                if (AppConfig.loggedIn) {
                    DialogUtil.showBoundPhoneDialog(this, false);
                    return;
                }
                DialogUtil.showLoginPromptDialog(this, 105);
                break;
            case R.id.mapPublishGoodsBT:
                if (AppConfig.debugMode) {
                    getPoint2(endAddress);
                    return;
                }
                if (AppConfig.loggedIn) {
                    DialogUtil.showBoundPhoneDialog(this, false);
                    return;
                }
                DialogUtil.showLoginPromptDialog(this, 106);

                break;
            case R.id.mapZoomInIV: // 放大
                // Zoom in is allowed while the level is at most 18. For example, at 18.0 one more
                // step is taken, while at 18.5 a toast shows and the button stays disabled until a
                // zoom out or a new marker re-enables it.
                if (map.getMapStatus().zoom <= 18.0) {
                    com.baidu.mapapi.map.MapStatusUpdateFactory.zoomIn();
                    map.setMapStatus(com.baidu.mapapi.map.MapStatusUpdateFactory.zoomIn());

                    zoomInView.setEnabled(true);
                    zoomOutView.setEnabled(true);
                } else {
                    AppUtil2.showToast(R.string.max_zoom, getApplicationContext());
                    zoomInView.setEnabled(false);
                }
                break;
            case R.id.mapZoomOutIV:
                // Zoom out stops once the level is 4 or below, and a toast shows while the button
                // is disabled.
                if (map.getMapStatus().zoom > 4.0) {
                    map.setMapStatus(com.baidu.mapapi.map.MapStatusUpdateFactory.zoomOut());
                    zoomOutView.setEnabled(true);
                    zoomInView.setEnabled(true);
                } else {
                    zoomOutView.setEnabled(false);
                    AppUtil2.showToast(R.string.min_zoom, getApplicationContext());
                }
                break;
            // Redraws the marker, with the position icon, at the device position kept by
            // MapViewActivity. Nothing happens if either the map or that position is missing.
            case R.id.mapLocationIV:
                if (map != null && MapViewActivity.currentLocation != null) {
                    map.clear();
                    showLocation(
                            Double.valueOf(MapViewActivity.currentLocation.getLatitude()).doubleValue(),
                            Double.valueOf(MapViewActivity.currentLocation.getLongitude()).doubleValue(),
                            true);
                }
                break;
            // What refresh does depends on the mode: loadGoodsSources for orders,
            // loadPublishedCars for my-car, a redraw of the stored point for a collected car or a
            // goods detail, and loadCarSources for any other car source.
            case R.id.mapRefreshIV:
                if (fromOrder) {
                    loadGoodsSources();
                } else if (fromMyCar) {
                    loadPublishedCars();
                } else if (fromCollectedCar) {
                    locateCurrentPosition(latitude, longitude);
                } else if (!isGoodsDetail) {
                    loadCarSources();
                } else {
                    locateCurrentPosition(latitude, longitude);
                }
                break;
            case R.id.navigationIV:
                startNavigation();
                break;
        }
    }

    /**
     * These three loaders differ only in the task class they create and start with start3.
     */
    private void loadPublishedCars() {
        RequestLocationTask task = new RequestLocationTask(this, MyLocationActivity.this);
        task.start3();
    }

    private void loadGoodsSources() {
        OrderMonitorTask task = new OrderMonitorTask(this, MyLocationActivity.this);
        task.start3();
    }

    private void loadCarSources() {
        CarDetailTask task = new CarDetailTask(this, MyLocationActivity.this);
        task.start3();
    }

    /**
     * A device position from MapViewActivity is required; with none, or with both coordinates
     * still at Double.MIN_VALUE, a toast shows instead. The start point carries the current
     * address from SysStaticDataService and the end point the stored coordinates, both as BD09_MC.
     * NavigationStartListener2 receives the outcome of launchNavigator.
     */
    private void startNavigation() {
        if (MapViewActivity.currentLocation == null
                || MapViewActivity.currentLocation.getLatitude() == Double.MIN_VALUE //
                && MapViewActivity.currentLocation.getLongitude() == Double.MIN_VALUE) {
            AppUtil2.showToast("未获取到位置信息", this.getApplicationContext());
        } else {
            AppLog.error("MyLocationActivity", "MapViewActivity.curLoc.getLatitude():"
                    + MapViewActivity.currentLocation.getLatitude());
            AppLog.error("MyLocationActivity", "latitude:" + latitude);
            AppLog.error("MyLocationActivity", "detailLocation:" + detailLocation);

            BNaviPoint sP = new BNaviPoint(
                    MapViewActivity.currentLocation.getLongitude(),//
                    MapViewActivity.currentLocation.getLatitude(), //
                    SysStaticDataService.currentAddress, CoordinateType.BD09_MC);
            // Without an address the destination cannot be labelled, so a reverse geocode is
            // started instead and the user has to tap again once detailLocation is filled.
            // Without both coordinates nothing is started.
            if (ValidateUtil.isBlank(latitude) || ValidateUtil.isBlank(longitude)) {
                AppUtil2.showToast(R.string.no_location_data, getApplicationContext());
                return;
            }
            if (detailLocation != null) {
                BNaviPoint eP = new BNaviPoint(Double.parseDouble(longitude),
                        Double.parseDouble(latitude), detailLocation, CoordinateType.BD09_MC);
                BaiduNaviManager.getInstance().launchNavigator(this, sP,
                        eP, 2, true, 1,
                        new NavigationStartListener2(MyLocationActivity.this));
            } else {
                pointToAddress3(Double.parseDouble(latitude), Double.parseDouble(longitude));
            }
        }
    }

    @Override
    // 结果回调
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (AppConfig.debugMode) {
            switch (requestCode) {
                case 105:
                    if (AppConfig.echoFlag.equals("Y")) {
                        IntentUtil.startActivity(MyLocationActivity.this, PublishCarSourceActivity.class);
                        break;
                    } else {
                        startAuthenUserActivity(141);
                        break;
                    }
                case 106:
                    if (AppConfig.echoFlag.equals("Y")) {
                        IntentUtil.startActivity(MyLocationActivity.this, PublishGoodsSourceActivity.class);
                        break;
                    } else {
                        startAuthenUserActivity(142);
                        break;
                    }
                case 141:
                    if (resultCode == RESULT_OK) {
                        IntentUtil.startActivity(MyLocationActivity.this, PublishCarSourceActivity.class);
                    }
                    break;
                case 142:
                    if (resultCode == RESULT_OK) {
                        IntentUtil.startActivity(MyLocationActivity.this, PublishGoodsSourceActivity.class);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void startAuthenUserActivity(int requestCode) {
        Intent intent_ = new Intent(this, AuthenUserActivity.class);
        startActivityForResult(intent_, requestCode);
    }

    // 定位指定地址
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        Log.e("MyLocationActivity", "onGetGeoCodeResult(GeoCodeResult result) ");
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            AppLog.error("MyLocationActivity", "error");
            return;
        }
        latitude = new StringBuilder(String.valueOf(result.getLocation().latitude)).toString();
        longitude = new StringBuilder(String.valueOf(result.getLocation().longitude)).toString();
        pointToAddress3(result.getLocation().latitude, result.getLocation().longitude);

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        Log.e("MyLocationActivity", "onGetReverseGeoCodeResult(ReverseGeoCodeResult result)");
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            AppLog.error("MyLocationActivity", "error");
            return;
        }
        if (Double.parseDouble(latitude) > 0 && Double.parseDouble(longitude) > 0) {
            locateCurrentPosition(new StringBuilder(String.valueOf(latitude)).toString(),
                    new StringBuilder(String.valueOf(longitude)).toString());
            detailLocation = result.getAddress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static map reference is set to null when it belongs to this screen, so that later
        // null checks see the map as gone.
        if (map != null && map == mapView.getMap()) {
            map.setMyLocationEnabled(false);
            map.clear();
            map = null;
        }
        // After the geocoder is destroyed and the MapView is torn down, none of these objects or
        // the three icons may be used again.
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
        mapView.onDestroy();
        mapView = null;
        // The icon descriptors are recycled only after the map that displayed them has been
        // destroyed.
        positionIcon.recycle();
        goodsLabelIcon.recycle();
        truckLabelIcon.recycle();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        if (map != null) {
            map.setMyLocationEnabled(true);
            if (!"".equals(latitude) && !"".equals(longitude)) {
                locateCurrentPosition(latitude, longitude);
            }

        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
        super.onStop();
    }
}
