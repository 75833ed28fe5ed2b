package com.zx.traveler.util;

import android.content.Context;

import com.zx.traveler.data.ConfigStore;

import java.util.Map;

/**
 * 运输方式配置读取工具
 * 从配置存储中读取运输方式编码
 */
public class TransportTypeReader {

	private ConfigStore configStore;

	/**
	 * 构造函数
	 * @param context 上下文
	 */
	public TransportTypeReader(Context context) {
		this.configStore = ConfigStore.getInstance(context);
	}

	/**
	 * 获取运输方式编码
	 * @param name 运输方式名称
	 * @return 运输方式编码，-1表示未配置
	 */
	public int getTransportType(String name) {
		Map<String, String> types = configStore.getMap("TRANSPORT_TYPE");
		String type = types.get(name);
		if (!"".equals(type) && null != type) {
			return Integer.parseInt(type);
		}
		return -1;
	}
}
