/*
 * Reads the region table city_data from CityData.db in the app's files directory. Each row has an
 * id, a parent pId, a name and a type such as SYS_PROVINCE or SYS_CITY. One shared instance opens
 * the database once, every method queries that handle, and each method closes its cursor in
 * finally. Lookups turn rows into name-to-id, id-to-name or parent-to-children maps, or find one
 * city by a partial name. Most methods answer a failed query with null or -1 instead of throwing.
 */
package com.zx.traveler.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zx.traveler.R;
import com.zx.traveler.bean.CityInfo;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.AssetDbCopier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CityDataDao {

    static CityDataDao instance = null;
    private SysStaticDataDbHelper dbHelper = null;
    private SQLiteDatabase database = null;
    private SharedPreferences preferences;

    private CityDataDao(Context context) {
        // Opened without CREATE_IF_NECESSARY; the copy shipped in the assets is put in the files
        // directory first.
        AssetDbCopier.copyIfMissing("CityData.db");
        // The path is built from AppUtil2's context, not from the passed context.
        database = SQLiteDatabase.openDatabase( AppUtil2.getContext().getFilesDir()+"/CityData.db", null, SQLiteDatabase.OPEN_READWRITE );
        preferences = context.getSharedPreferences("LogisticShareperference",
                context.MODE_MULTI_PROCESS);
    }

    /**
     * Only the first Context builds the instance; later calls ignore their argument.
     */
    public static CityDataDao getInstance(Context context) {
        if (instance == null) {
            instance = new CityDataDao(context);
        }
        return instance;
    }

    /**
     * With needCount, the R.string.whole_nation text comes before all province names. No ORDER BY
     * is given, so provinces come in the order SQLite returns them. Returns null if the query
     * fails.
     */
    public ArrayList<String> getProvinceNames(boolean needCount) {
        ArrayList<String> names = new ArrayList<String>();
        if (needCount) {
            names.add(AppUtil2.getString2(R.string.whole_nation));
        }
        SQLiteDatabase db = database;
        Cursor cursor = null;
        try {
            cursor = db.query("city_data", null, "type='SYS_PROVINCE'", null, null, null,
                    null);
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor
                        .getColumnIndex("name")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return names;
    }

    /**
     * Maps each name to its id, both as strings, for every row of the given type. Rows arrive in
     * id order, so when two rows share a name, the one later in that order overwrites the earlier.
     */
    public HashMap<String, String> getNameToIdMap(String type) {
        SQLiteDatabase db = database;
        Cursor cursor = null;
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            cursor = db.query("city_data", null, "type='" + type+"'", null, null, null,
                    "id");
            while (cursor.moveToNext()) {
                map.put(cursor.getString(cursor
                        .getColumnIndex("name")), cursor
                        .getString(cursor.getColumnIndex("id")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * Like getNameToIdMap but limited to rows whose pId equals the given parent id, so only the
     * children of that one parent are returned.
     */
    public HashMap<String, String> getNameToIdMapByParent(String type, String pId) {
        SQLiteDatabase db = database;
        Cursor cursor = null;
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            cursor = db.query("city_data", null, "type='" + type + "' and pId='"+pId+"'", null, null, null,
                    "id");
            while (cursor.moveToNext()) {
                map.put(cursor.getString(cursor
                        .getColumnIndex("name")), cursor
                        .getString(cursor.getColumnIndex("id")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    public boolean isEmpty() {
        AppLog.error("CityDataDbUtil", "isCityDataEmpty");
        Cursor cursor = null;
        boolean result=false;
        try {
            cursor = database.query("city_data", null, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                result = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        AppLog.error("CityDataDbUtil", "isCityDataEmpty result:" + result);
        return result;
    }


    /**
     * Matches the name as a substring through LIKE, with the pattern bound as an argument; when
     * several cities match, the first in id order wins. Returns -1 when nothing matches, when the
     * id is empty, or when any step throws, including Integer.valueOf on a non-numeric id.
     */
    public Integer getCityIdByName(String name) {
        SQLiteDatabase db = database;
        Cursor cursor = null;
        try {
            cursor = db.query("city_data", null, "type='SYS_CITY' and name like ?", new String[]{"%" + name + "%"}, null, null,
                    "id");
            int cityId = -1;
            if (cursor.moveToNext()) {
                String cityIdStr = cursor.getString(cursor.getColumnIndex("id"));
                if(!StringUtils.isEmpty(cityIdStr)) {
                    cityId = Integer.valueOf(cityIdStr);
                }
            }
            return cityId;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Looks up each of the four names with getCityIdByName, so a name not found in city_data maps
     * to -1 and is not left out of the map.
     */
    public HashMap<String, Integer> getMunicipalityIds() {
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("北京",getCityIdByName("北京"));
        hashMap.put("天津",getCityIdByName("天津"));
        hashMap.put("重庆",getCityIdByName("重庆"));
        hashMap.put("上海",getCityIdByName("上海"));
        return hashMap;
    }

    /**
     * Uses the same substring match as getCityIdByName but returns the matched city's pId. Returns
     * -1 when there is no match, when pId is empty, or on any error.
     */
    public Integer getParentIdByName(String name) {
        SQLiteDatabase db = database;
        Cursor cursor = null;
        try {
            cursor = db.query("city_data", null, "type='SYS_CITY' and name like ?", new String[]{"%" + name + "%"}, null, null,
                    "id");
            int cityId = -1;
            if (cursor.moveToNext()) {
                String cityIdStr = cursor.getString(cursor.getColumnIndex("pId"));
                if(!StringUtils.isEmpty(cityIdStr)) {
                    cityId = Integer.valueOf(cityIdStr);
                }
            }
            return cityId;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Groups all rows of one type by pId, and each list keeps id order; for example, three rows
     * with pId "11" end up in one list under the key "11". A row with a null pId goes under the
     * null key, which HashMap accepts. Returns null if the query fails.
     */
    public HashMap<String, List<CityInfo>> groupCitiesByParent(String type) {
        SQLiteDatabase db = database;
        Cursor cursor = null;
        try {
            cursor = db.query("city_data", null, "type='" + type + "'", null, null, null,
                    "id");
            HashMap<String, List<CityInfo>> map = new HashMap<>();
            while (cursor.moveToNext()) {
                CityInfo city = new CityInfo();
                city.setId(cursor.getString(cursor.getColumnIndex("id")));
                String pId = cursor.getString(cursor.getColumnIndex("pId"));
                city.setpId(pId);
                city.setName(cursor.getString(cursor.getColumnIndex("name")));
                city.setType(cursor.getString(cursor.getColumnIndex("type")));

                // Fetches or creates the list; putting it back each time only stores the same list
                // object again.
                List<CityInfo> cities = map.get(pId);
                if (cities == null) {
                    cities = new ArrayList<>();
                }
                cities.add(city);
                map.put(pId,cities);
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Works the other way from getNameToIdMap, with ids as keys and names as values; a repeated id
     * keeps the name from its last row.
     */
    public HashMap<String, String> getIdToNameMap(String type) {
        SQLiteDatabase db = database;
        Cursor cursor = null;
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            cursor = db.query("city_data", null, "type='" + type + "'", null, null, null,
                    "id");
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor
                        .getColumnIndex("name"));
                map.put(cursor.getString(cursor
                        .getColumnIndex("id")), name);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * Closes the shared handle when the instance is collected; no other method closes it.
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
