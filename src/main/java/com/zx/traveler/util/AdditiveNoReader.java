package com.zx.traveler.util;

import android.content.Context;

import com.zx.traveler.data.ConfigStore;

import java.util.Map;

/**
 * 附加险配置读取工具
 * 从配置存储中按附加险名称读取附加险编码
 */
public class AdditiveNoReader {

	private ConfigStore configStore;

	/**
	 * 构造函数
	 * @param context 上下文
	 */
	public AdditiveNoReader(Context context) {
		this.configStore = ConfigStore.getInstance(context);
	}

	/**
	 * 获取附加险编码
	 * @param name 附加险名称
	 * @return 附加险编码，""表示未配置
	 */
	public String getCodeByName(String name) {
		Map<String, String> codes = configStore.getMap("ADDITIVE_NO_XH");
		String code = codes.get(name);
		return code == null ? "" : code;
	}
}
