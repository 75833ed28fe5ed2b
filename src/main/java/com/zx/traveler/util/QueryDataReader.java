package com.zx.traveler.util;

import android.content.Context;

import com.zx.traveler.data.ConfigStore;

/**
 * 发布时间查询条件: turns a QUERY_DATA name (e.g. "三天内") into its code.
 */
public class QueryDataReader {

	private ConfigStore dictionary;

	public QueryDataReader(Context context) {
		dictionary = ConfigStore.getInstance(context);
	}

	/**
	 * The code of the name, or -1 when the name is not in QUERY_DATA or its code is not a number.
	 */
	public int getQueryData(String name) {
		String code = dictionary.getMap("QUERY_DATA").get(name);
		try {
			return Integer.parseInt(code);
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
