/*
 * Maps province, city and district names to numeric ids, using name-to-id maps from CityDataDao.
 * For the city and district maps, the parent name is passed along with the child name. Each getter
 * returns -1 for a null or empty name, or for a name whose id is missing or empty. Each getter
 * also stores its last successful id in a field.
 */
package com.zx.traveler.util;

import android.content.Context;

import com.zx.traveler.data.CityDataDao;

@SuppressWarnings("unused")
public class AddressIdResolver {

	private Context context;
	private CityDataDao dictionary;
	private int provinceId = -1;
	private int cityId = -1;
	private int districtId = -1;

	public AddressIdResolver(Context context) {
		this.context = context;
		dictionary = CityDataDao.getInstance(context);
	}

	/**
	 * 依据省份获取ID
	 */
	public int getProvinceId(String provinceAddress) {
		
		// A null or empty name skips the lookup and yields -1.
		if(provinceAddress != null && !"".equals(provinceAddress)){
			String str = dictionary.getNameToIdMap("SYS_PROVINCE").get(provinceAddress);
			if (str != null && !"".equals(str)) {
				AppLog.error("GetAddressId", "provinceAddress---------------"+str);
				// Integer.parseInt throws NumberFormatException if the stored id is not an
				// integer.
				provinceId = Integer.parseInt(str);
				return provinceId;
			}
		}
		
		return -1;
	}

	/**
	 * 依据城市获取ID
	 */
	public int getCityId(String cityAddres, String provinceAddress) {
		
		if(cityAddres != null && !"".equals(cityAddres)){
			
		// The map is requested with the province name as parent, so the result depends on both
		// arguments.
		String str = dictionary.getNameToIdMapByParent("SYS_CITY", provinceAddress).get(cityAddres);
		
		if (str != null && !"".equals(str)) {
			cityId = Integer.parseInt(str);
			AppLog.error("GetAddressId", "cityAddres---------------"+str);
			return cityId;
		}
		}
		
		return -1;
	}

	/**
	 * 依据区县获取ID
	 */
	public int getDistrictId(String districtAddress, String cityAddres) {
		
		if(districtAddress != null && !"".equals(districtAddress)){
		
		// The map is requested with the city name as parent; parsing follows the same rule as for
		// provinces.
		String str = dictionary.getNameToIdMapByParent("SYS_DISTRICT", cityAddres).get(districtAddress);
		if (str != null && !"".equals(str)) {
			districtId = Integer.parseInt(str);
			return districtId;
		}
		}
		return -1;
	}

}
