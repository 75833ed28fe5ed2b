package com.zx.traveler.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zx.traveler.ui.map.MapViewActivity;
import com.zx.traveler.util.AddressIdResolver;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.SystemConfigSync;

/**
 * 系统数据服务: started by BaseApplication once the asset databases are in place. It loads the system
 * config (inCode 50040, SystemConfigSync) and keeps the phone's current position for the screens
 * that start from it (search, publish, weather, navigation).
 */
public class SysStaticDataService extends Service {

	/** Located province as the location answers it, e.g. "广东省"; "" before the first fix. */
	public static String cityName = "";
	/** Located city. */
	public static String provinceName = "";
	/** Located district. */
	public static String regionName = "";
	/** Located address. */
	public static String currentAddress = "";
	/** Ids of the located province, city and district in CityData.db, -1 when unknown. */
	public static int pendingCount = -1;
	public static int cityUploadCount = -1;
	public static int retryCount = -1;

	private LocationClient locationClient;

	@Override
	public void onCreate() {
		super.onCreate();
		SystemConfigSync.start2();

		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new PositionListener());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// 每5分钟定位一次
		option.setScanSpan(5 * 60 * 1000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		locationClient.requestLocation();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		locationClient.stop();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private class PositionListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A fix without a province (no position yet) keeps the previous values.
			if (location == null || location.getProvince() == null) {
				AppLog.error("SysStaticDataService", "定位失败!");
				return;
			}
			// The map, nearby, navigation and distance screens read the position from here.
			MapViewActivity.currentLocation = location;
			cityName = location.getProvince();
			provinceName = location.getCity() == null ? "" : location.getCity();
			regionName = location.getDistrict() == null ? "" : location.getDistrict();
			currentAddress = location.getAddrStr() == null ? "" : location.getAddrStr();

			AddressIdResolver resolver = new AddressIdResolver(SysStaticDataService.this);
			pendingCount = resolver.getProvinceId(cityName.split("省")[0]);
			cityUploadCount = resolver.getCityId(provinceName, String.valueOf(pendingCount));
			retryCount = resolver.getDistrictId(regionName, String.valueOf(cityUploadCount));
			AppLog.error("SysStaticDataService", "location:" + cityName + provinceName + regionName + ","
					+ pendingCount + "-" + cityUploadCount + "-" + retryCount);
		}
	}
}
