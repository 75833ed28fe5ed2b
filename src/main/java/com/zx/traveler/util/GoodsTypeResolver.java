/*
 * Looks up the numeric id for a goods type name in the ConfigStore "GOODS_TYPE" map.
 */
package com.zx.traveler.util;

import android.content.Context;

import com.zx.traveler.data.ConfigStore;

import java.util.HashMap;

public class GoodsTypeResolver {

	private Context context;
	private ConfigStore dictionary;

	public GoodsTypeResolver(Context context) {
		this.context = context;
		dictionary = ConfigStore.getInstance(context);
	}

	/**
	 * 根据货物类型获取ID
	 */
	public int getGoodsTypeId(String goodsSourceType) {
		int id = -1;
		// A null, empty or unknown name, or one mapped to an empty value, gives -1. A stored value
		// that is not an integer makes parseInt throw NumberFormatException.
		if(goodsSourceType == null || "".equals(goodsSourceType)){
			return id;
		}
		HashMap<String, String> carMap = dictionary.getMap("GOODS_TYPE");
		AppLog.error("GetGoodsSourceTypeId", "carSourceType:"+goodsSourceType);
		String str = carMap.get(goodsSourceType);

		if (str != null&&!"".equals(str)) {
			id = Integer.parseInt(str);
		} else {
			return id;
		}

		return id;
	}

}
