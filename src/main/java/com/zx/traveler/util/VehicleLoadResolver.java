/*
 * Maps a load key to an integer id through the ConfigStore VEHICLE_LOAD map.
 */
package com.zx.traveler.util;

import android.content.Context;

import com.zx.traveler.data.ConfigStore;

public class VehicleLoadResolver {

	private ConfigStore dictionary;


	public VehicleLoadResolver(Context context) {
		dictionary = ConfigStore.getInstance(context);
	}

	/**
	 * 根据载重获取ID
	 */
	public int getVehicleLoadId(String key) {
		int id=-1;

		String str = dictionary.getMap("VEHICLE_LOAD").get(key);
		System.out.println("::"+str);
		// A missing key gives -1. An empty or non-numeric stored value makes parseInt throw
		// NumberFormatException.
		if (str != null){
			id = Integer.parseInt(str);
		}else{
			return id;
		}
		return id;
	}

	
}
