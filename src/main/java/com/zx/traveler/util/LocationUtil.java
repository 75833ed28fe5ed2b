/*
 * Checks location settings through the system LocationManager. One method returns true when either
 * GPS or network location is on, and the other checks only GPS.
 */
package com.zx.traveler.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * 定位工具类
 * 提供定位相关的工具方法
 */
public class LocationUtil {
	
	/**
	 * 检查定位服务是否开启
	 * 
	 * @param ctx 上下文
	 * @return true表示GPS或网络定位已开启
	 */
	public static final boolean isLocationEnabled(Context ctx) {
		LocationManager manager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		boolean isGPSEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean isNetworkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		// A device with only network location on still counts as enabled.
		return (isGPSEnabled || isNetworkEnabled);
	}
	
	/**
	 * 检查GPS是否开启
	 * 
	 * @param ctx 上下文
	 * @return true表示GPS已开启
	 */
	public static final boolean isGpsEnabled(Context ctx) {
		LocationManager manager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
}
