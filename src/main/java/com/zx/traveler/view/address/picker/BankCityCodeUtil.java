/*
 * Singleton that turns parent-id lookups in preloaded bank region maps into name lists for picker
 * wheels. loadCityNames takes a province id, fetches that province's city entries from a
 * SparseArray and rebuilds the parallel cityNames and cityIds lists. loadCountyNames does the same
 * for a city id against a string-keyed map, filling countyNames and clearing countyIds. Both
 * methods return the singleton's own list, so each call empties and refills an object an earlier
 * caller may still hold.
 */
package com.zx.traveler.view.address.picker;

import android.util.SparseArray;

import com.zx.traveler.bean.BankCityInfo;
import com.zx.traveler.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BankCityCodeUtil {


    private ArrayList<String> provinceNames = new ArrayList<String>();
    private ArrayList<String> cityNames = new ArrayList<String>();
    private ArrayList<String> countyNames = new ArrayList<String>();

    /**
     * The public id lists run parallel to the name lists: the id at position i belongs to the name
     * at position i.
     */
    public ArrayList<Integer> provinceIds = new ArrayList<Integer>();
    public ArrayList<Integer> cityIds = new ArrayList<Integer>();
    public ArrayList<Integer> countyIds = new ArrayList<Integer>();

    public static BankCityCodeUtil instance;

    private BankCityCodeUtil() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BankCityCodeUtil getInstance() {
        if (instance == null) {
            instance = new BankCityCodeUtil();
        }
        return instance;
    }

    /**
     * 根据省级编码，返回该省属下的市级城市名称
     */
    public ArrayList<String> loadCityNames(SparseArray<List<BankCityInfo>> cityMap, int bankProvinceId) {
        if (cityIds.size() > 0) {
            cityIds.clear();
        }
        if (cityNames.size() > 0) {
            cityNames.clear();
        }
        List<BankCityInfo> list = new ArrayList<BankCityInfo>();
        AppLog.error("BankCityCodeUtil", "provicecode:" + bankProvinceId);
        // bankProvinceId must be a key in cityMap, because the looked-up list is used below
        // without a null check.
        list = cityMap.get(bankProvinceId);
        AppLog.error("BankCityCodeUtil", "city--->" + list.toString());
        for (int i = 0; i < list.size(); i++) {
            cityNames.add(list.get(i).getName());
            cityIds.add(list.get(i).getId());
        }
        return cityNames;
    }

    /**
     * 根据市级编码，返回该城市属下的县级城市名称
     */
    public ArrayList<String> loadCountyNames(HashMap<String, List<BankCityInfo>> countyMap,
                                             String bankCityId) {
        if (countyIds.size() > 0) {
            countyIds.clear();
        }
        if (countyNames.size() > 0) {
            countyNames.clear();
        }
        List<BankCityInfo> list = new ArrayList<BankCityInfo>();
        // bankCityId must be a key in countyMap, for the same reason as in loadCityNames.
        list = countyMap.get(bankCityId);
        AppLog.error("BankCityCodeUtil", "areacode:" + bankCityId);
        AppLog.error("BankCityCodeUtil", "county:" + list.toString());
        for (int i = 0; i < list.size(); i++) {
            countyNames.add(list.get(i).getName());
        }
        return countyNames;
    }

}
