/*
 * Keeps a small SQLite table of picked addresses, each with province, city and county text and
 * their ids, and serves the ten newest as recent choices. One shared instance opens the database
 * once through CityAddressDbHelper and keeps that handle for all its queries. Before each read of
 * recent addresses, the common departure cities from ConfigStore are inserted with the
 * R.string.whole county text and county id 0. hasAddress is the duplicate check used by both write
 * paths, so these paths never add a row whose three texts are already stored.
 */
package com.zx.traveler.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zx.traveler.R;
import com.zx.traveler.bean.CityAddressCommonBean;
import com.zx.traveler.bean.SelectCarContentItemBean;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityAddressDao {
    static CityAddressDao instance = null;
    private CityAddressDbHelper helper = null;
    /**
     * Opened once in the constructor and shared by every method; only finalize closes it.
     */
    private SQLiteDatabase database = null;
    /**
     * Supplies the common city names and their ids under the SYS_COMMON_CITY key.
     */
    private ConfigStore cityData;

    private CityAddressDao(Context context) {
        helper = new CityAddressDbHelper(context);
        database = helper.getReadableDatabase();
        cityData = ConfigStore.getInstance(context);
    }


    /**
     * Only the first Context builds the instance; later calls return it and ignore their argument.
     */
    public static CityAddressDao getInstance(Context context) {
        if (instance == null) {
            instance = new CityAddressDao(context);
        }
        return instance;
    }

    /**
     * 插入常用的出发城市
     */
    private int importCommonCities(){
        int nCount = 0;
        // The list gives entries shaped "province-city" and the map gives the matching
        // "provinceId-cityId" string; for example, name "P-C" with id "12-1201" yields province P
        // with id 12 and city C with id 1201.
        HashMap<String,String> name2IdMap = cityData.getMap("SYS_COMMON_CITY");
        List<String> commonCities = cityData.getNames("SYS_COMMON_CITY");
        SQLiteDatabase db = database;
        long a = 0;
        for (String name : commonCities) {
            String idStr = name2IdMap.get(name);
            // Splitting and parsing happen outside the try, so an entry without a '-', a
            // non-numeric id or a name missing from the map throws out of this method and out of
            // getRecentAddresses.
            String[] names = name.split("-");
            String[] ids = idStr.split("-");
            String provinceName = names[0];
            int province = Integer.parseInt(ids[0]);
            String cityName = names[1];
            int city = Integer.parseInt(ids[1]);
            String regionName = AppUtil2.getString2(R.string.whole);
            int region = 0;
            // Entries already stored are counted and skipped, so repeated calls do not add the
            // same city twice.
            if(hasAddress(provinceName,cityName,regionName)){
                nCount++;
                continue;
            }
            try {
                ContentValues cv = new ContentValues();
                cv.put("provinceText", provinceName);
                cv.put("provinceId", province);
                cv.put("cityText", cityName);
                cv.put("cityId", city);
                cv.put("countyText", regionName);
                cv.put("countyId", region);
                a = db.insert("city_address_data", null, cv);
                AppLog.error("CityAddressDataDbUtil", "insertCityDatas getName :" + regionName + ",insert result:" + a);
            } catch (Exception ex) {
                AppLog.error("CityAddressDataDbUtil", "insertNotifyInfos Exception: " + ex.getMessage());
                continue;
            } finally {
                if (a == -1) {
                    nCount++;
                }
            }
        }
        // getRecentAddresses discards this count.
        return nCount;

    }

    /**
     * Stores one picked address unless a row with the same province, city and county texts already
     * exists. Ids are not compared, so known texts with a new id are not stored. Returns 1 when
     * the address was already present or SQLiteDatabase.insert returned -1, and 0 after a
     * successful insert.
     */
    public int insertAddress(CityAddressCommonBean addressBean) {
        int nCount = 0;
        SQLiteDatabase db = database;
        long a = 0;

        String provinceText = addressBean.getProvinceText();
        String cityText = addressBean.getCityText();
        String countyText = addressBean.getCountyText();
        if(!hasAddress(provinceText, cityText, countyText)){
            try {
                ContentValues cv = new ContentValues();
                cv.put("provinceText", provinceText);
                cv.put("provinceId", addressBean.getProvinceId());
                cv.put("cityText", cityText);
                cv.put("cityId", addressBean.getCityId());
                cv.put("countyText", countyText);
                cv.put("countyId", addressBean.getCountyId());
                a = db.insert("city_address_data", null, cv);
                AppLog.error("CityAddressDataDbUtil", "insertCityDatas getName :" + addressBean.getCountyText() + ",insert result:" + a);
            } catch (Exception ex) {
                AppLog.error("CityAddressDataDbUtil", "insertNotifyInfos Exception: " + ex.getMessage());
                // The return value is fixed before the finally block runs, so an exception yields
                // 0 even though finally still increments nCount.
                return nCount;
            } finally {
                if (a == -1) {
                    nCount++;
                }
            }
        } else {
            nCount++;
        }
        return nCount;
    }

    /**
     * Returns at most ten rows, newest first, because AUTOINCREMENT ids grow with each insert.
     * Returns an empty list when the table has no rows and null if the query fails.
     */
    public ArrayList<SelectCarContentItemBean> getRecentAddresses() {
        // Runs first so the common cities are present; any that were missing get the highest ids
        // and so come first in the list.
        importCommonCities();
        ArrayList<SelectCarContentItemBean> addressBeanList = new ArrayList<SelectCarContentItemBean>();
        SQLiteDatabase db = database;
        Cursor cursor = null;
        try {
            // The limit rides in the orderBy argument, which SQLiteDatabase places right after
            // ORDER BY, giving "ORDER BY _id DESC limit 10".
            cursor = db.query("city_address_data", null, null, null, null, null, "_id DESC limit 10");
            while (cursor.moveToNext()) {
                SelectCarContentItemBean addressBean = new SelectCarContentItemBean();

                String provinceText = cursor.getString(cursor.getColumnIndex("provinceText"));
                String cityText = cursor.getString(cursor.getColumnIndex("cityText"));
                String countyText = cursor.getString(cursor.getColumnIndex("countyText"));
                int provinceId = cursor.getInt(cursor.getColumnIndex("provinceId"));
                int cityId = cursor.getInt(cursor.getColumnIndex("cityId"));
                int countyId = cursor.getInt(cursor.getColumnIndex("countyId"));

                // City values go to the bean's Region setters and county values to its County
                // setters.
                addressBean.setSourceProvinceName(provinceText);
                addressBean.setSourceRegionName(cityText);
                addressBean.setSourceCountyName(countyText);
                addressBean.setSourceProvince(provinceId);
                addressBean.setSourceRegion(cityId);
                addressBean.setSourceCounty(countyId);
                addressBeanList.add(addressBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return addressBeanList;
    }

    /**
     * Matches all three texts exactly, with each value bound as an argument rather than written
     * into the SQL. Returns true once one row is found, and false when there is no match or the
     * query throws.
     */
    public boolean hasAddress(String provinceText, String cityText, String countyText) {
        SQLiteDatabase db = database;
        Cursor cursor = null;
        boolean hasAddress = false;
        StringBuilder whereClause = new StringBuilder();
        whereClause.append("provinceText=").append("?").append(" and ")
                .append("cityText=").append("?").append(" and ")
                .append("countyText=").append("?");
        try {
            cursor = db.query("city_address_data", null, whereClause.toString(),
                    new String[]{provinceText, cityText, countyText}, null, null, null);
            if (cursor.moveToNext()) {
                hasAddress = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return hasAddress;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return hasAddress;
    }


    /**
     * Closes the shared database when the instance is collected.
     */
    @Override
    public void finalize() {
        try {
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (null != database) {
            database.close();
        }
        database = null;
    }

}
