/*
 * Reads an integer trailer type from the "VEHI_TRAILER" map in ConfigStore and returns -1 when the
 * key is missing.
 */
package com.zx.traveler.util;

import android.content.Context;

import com.zx.traveler.data.ConfigStore;

import java.util.Map;

/**
 * 车辆挂车配置读取工具
 * 从配置存储中读取车辆挂车类型信息
 */
public class VehicleTrailerReader {
	
	private ConfigStore configStore;
	
	/**
	 * 构造函数
	 * @param context 上下文
	 */
	public VehicleTrailerReader(Context context) {
		this.configStore = ConfigStore.getInstance(context);
	}
	
	/**
	 * 获取挂车类型
	 * @param type 挂车类型标识
	 * @return 挂车类型值，-1表示未配置
	 */
	public int getTrailerType(String type) {
		Map<String, ?> prefs = configStore.getMap("VEHI_TRAILER");
		String trail_map = (String) prefs.get(type);
		// Only null is checked here, so an empty or non-numeric string reaches parseInt and throws
		// NumberFormatException.
		if (trail_map != null) {
			return Integer.parseInt(trail_map);
		}
		return -1;
	}
}
