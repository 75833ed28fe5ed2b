package com.zx.traveler.util;

import android.content.Context;

import com.zx.traveler.data.ConfigStore;

import java.util.Map;

/**
 * 主要险种配置读取工具
 * 从配置存储中按险种名称读取险种编码
 */
public class MainClausesCodeReader {

	private ConfigStore configStore;

	/**
	 * 构造函数
	 * @param context 上下文
	 */
	public MainClausesCodeReader(Context context) {
		this.configStore = ConfigStore.getInstance(context);
	}

	/**
	 * 获取险种编码
	 * @param name 险种名称
	 * @return 险种编码，""表示未配置
	 */
	public String getCodeByName(String name) {
		Map<String, String> codes = configStore.getMap("MAIN_GLAUSES_CODE");
		String code = codes.get(name);
		return code == null ? "" : code;
	}
}
