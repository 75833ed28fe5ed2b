/*
 * Lazily created shared holder that turns a map of CityInfo lists into the name and id lists that
 * city and county wheels show. loadCities and loadCounties each clear their own three collections,
 * then refill them in list order from the entry for the given code. Each returns its name list
 * field itself, so a later call changes the list an earlier caller was handed.
 */
package com.zx.traveler.view.address.picker;

import com.zx.traveler.bean.CityInfo;
import com.zx.traveler.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityCodeUtil {
	private ArrayList<String> provinceList=new ArrayList<String>();
	private ArrayList<String> cityNames=new ArrayList<String>();;
	private ArrayList<String> countyNames=new ArrayList<String>();;
	public ArrayList<String> provinceNames=new ArrayList<String>();
	public ArrayList<String> cityIds=new ArrayList<String>();
	public ArrayList<String> countyIds=new ArrayList<String>();
	/**
	 * Both maps are keyed by name, so a repeated name keeps the id of its last occurrence, while
	 * the id lists keep every entry.
	 */
	public Map<String, String> countyNameToId=new HashMap<String, String>();
	public Map<String, String> cityNameToId=new HashMap<String, String>();
	
	public static CityCodeUtil instance;
	
	private CityCodeUtil(){
		
	}
	
	public static CityCodeUtil getInstance(){
		if(instance==null){
			instance=new CityCodeUtil();
		}
		return instance;
	}
	
	//加载市
	public ArrayList<String> loadCities(  HashMap<String, List<CityInfo>> cityMaps, String provicecode) {
		if (cityIds.size() > 0) {
			cityIds.clear();
		}
		if (cityNames.size() > 0) {
			cityNames.clear();
		}
		if(cityNameToId.size()>0){
			cityNameToId.clear();
		}
		AppLog.error("CityCodeUtil", "provicecode:"+provicecode);
		List<CityInfo> cities = cityMaps.get(provicecode);
		// An unknown province code yields an empty list, leaving all three city collections empty.
		if (cities == null) {
			cities = new ArrayList<CityInfo>();
		}
		AppLog.error("CityCodeUtil", "city--->"+cities.toString());
		int size = cities.size();
		// 初始化
		for (int i = 0; i < size; i++) {
			cityNames.add(cities.get(i).getName());
			cityIds.add(cities.get(i).getId());
			cityNameToId.put(cities.get(i).getName(), cities.get(i).getId());
		}
		return cityNames;
	}
	
	public ArrayList<String> loadCounties(  HashMap<String, List<CityInfo>> countyMaps, String countycode) {
		AppLog.error("CityCodeUtil", "countycode" + countycode);
		if (countyIds.size() > 0) {
			countyIds.clear();
		}
		if (countyNames.size() > 0) {
			countyNames.clear();
		}
		if(countyNameToId.size()>0){
			countyNameToId.clear();
		}
		List<CityInfo> counties = countyMaps.get(countycode);
		// An unknown county code likewise leaves all three county collections empty.
		if (counties == null) {
			counties = new ArrayList<CityInfo>();
		}
		AppLog.debug("CityCodeUtil", "couny::"+counties);
		int size = counties.size();
		// 初始化
		for (int i = 0; i < size; i++) {
			countyNames.add(counties.get(i).getName());
			countyIds.add(counties.get(i).getId());
			AppLog.error("CityCodeUtil", "county name:" + counties.get(i).getName() + ",id:" + counties.get(i).getId());
			countyNameToId.put(counties.get(i).getName(), counties.get(i).getId());
		}
		return countyNames;
	}
	
	/**
	 * Returns the live map, which the next loadCities call clears and refills.
	 */
	public Map<String, String> getCityNameToIdMap(){
		return cityNameToId;
	}
}
