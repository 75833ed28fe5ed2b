/*
 * Returns the VEHICLE_LENGTH entry from ConfigStore for a key, or an empty string when the key has
 * no entry.
 */
package com.zx.traveler.util;

import android.content.Context;

import com.zx.traveler.data.ConfigStore;

public class VehicleLengthResolver {

	private ConfigStore dictionary;


	public VehicleLengthResolver(Context context) {
		dictionary = ConfigStore.getInstance(context);
	}

	/**
	 * 根据id获取车长
	 */
	public String getVehicleLength(String key) {

		String str = dictionary.getMap("VEHICLE_LENGTH").get(key);

		if (str == null)
			return "";

		return str;
	}

	
}
