/*
 * Gets the ConfigStore instance for the given context when constructed and keeps it in a private
 * field.
 */
package com.zx.traveler.util;

import android.content.Context;

import com.zx.traveler.data.ConfigStore;

/**
 * 车辆信息持有者
 * 持有配置存储的引用
 */
public class VehicleInfoHolder {
	
	private ConfigStore configStore;
	
	/**
	 * 构造函数
	 * @param context 上下文
	 */
	public VehicleInfoHolder(Context context) {
		this.configStore = ConfigStore.getInstance(context);
	}
}
