/*
 * Reads an integer vehicle status from the "VEHICLE_STATUS" map in ConfigStore and returns -1 when
 * the type has no value.
 */
package com.zx.traveler.util;

import android.content.Context;

import com.zx.traveler.data.ConfigStore;

import java.util.Map;

/**
 * 车辆状态配置读取工具
 * 从配置存储中读取车辆状态信息
 */
public class VehicleStatusReader {
	
	private ConfigStore configStore;
	
	/**
	 * 构造函数
	 * @param context 上下文
	 */
	public VehicleStatusReader(Context context) {
		this.configStore = ConfigStore.getInstance(context);
	}
	
	/**
	 * 获取车辆状态
	 * @param type 状态类型
	 * @return 车辆状态值，-1表示未配置
	 */
	public int getVehicleStatus(String type) {
		Map<String, ?> prefs = configStore.getMap("VEHICLE_STATUS");
		String status = (String) prefs.get(type);
		// A missing or empty value returns -1; any other non-numeric string makes parseInt throw
		// NumberFormatException.
		if (!"".equals(status) && null != status) {
			return Integer.parseInt(status);
		}
		return -1;
	}
}
