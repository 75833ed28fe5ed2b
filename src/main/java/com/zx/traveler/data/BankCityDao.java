/*
 * Reads province, city and county lookup tables from a SQLite file into in-memory lists and maps.
 * One instance is created lazily and opens the file once in its constructor, and every query
 * method reuses that connection. Each method reads a whole table with no filter, ordered by an id
 * column, builds a new collection from the cursor and closes the cursor in finally. Any exception
 * is printed and makes the result null, while an empty table gives an empty collection. The
 * finalizer closes the shared connection.
 */
package com.zx.traveler.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.zx.traveler.bean.BankCityInfo;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.AssetDbCopier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BankCityDao {

	private BankCityDbHelper helper = null;

	/**
	 * The one connection that all queries share; opened in the constructor and closed only by
	 * finalize, which also sets it to null.
	 */
	private SQLiteDatabase database = null;
	
	/**
	 * Set on the first getInstance call and returned by every later call.
	 */
	static BankCityDao instance = null;
	
	/**
	 * The context argument is not read; the file path comes from the application context returned
	 * by AppUtil2.
	 */
	private BankCityDao(Context context) {
		// Opens BankCityData.db from the app files dir, read-write and without the create flag;
		// the copy shipped in the assets is put there first.
		AssetDbCopier.copyIfMissing("BankCityData.db");
		database = SQLiteDatabase.openDatabase(AppUtil2.getContext().getFilesDir()+"/BankCityData.db", null, SQLiteDatabase.OPEN_READWRITE);
	}
	
	public static BankCityDao getInstance(Context context) {
		// Only the first call constructs the object; later calls return it whatever context they
		// pass.
		if (instance == null) {
			instance = new BankCityDao(context);
		}
		
		return instance;
	}

	/**
	 * 所有省名
	 */
	public ArrayList<String> getProvinceNames() {
		// Names come out in provinceId order, so list position reflects that ordering, not the id
		// value itself.
		ArrayList<String> list = new ArrayList<String>();
		String sql = "bank_province_data";
		Cursor cursor = null;
		try {
			// Null columns select every column, and the last argument is the ORDER BY clause.
			cursor = database.query(sql, null, null, null, null, null, "provinceId");
			while (cursor.moveToNext()) {
				list.add(cursor.getString(cursor.getColumnIndex("name")));
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		// Reached only when the query or a column read threw, since the try block returns on
		// success.
		return null;
	}

	/**
	 * 所有省id+省名
	 */
	public SparseArray<String> getProvinceNamesById() {
		// SparseArray keeps its entries sorted by key; a repeated provinceId keeps the last name
		// read.
		SparseArray<String> list = new SparseArray<String>();
		String sql = "bank_province_data";
		Cursor cursor = null;
		try {
			cursor = database.query(sql, null, null, null, null, null, "provinceId");
			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndex("name"));
				int id = cursor.getInt(cursor.getColumnIndex("provinceId"));
				list.put(id, name);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		return null;
	}
	
	/**
	 * 所有省名+id
	 */
	public HashMap<String, Integer> getProvinceIdsByName() {
		// Keyed by name, the inverse of getProvinceNamesById; if a name repeats, the row read last
		// wins, which is the higher provinceId because rows come in ascending provinceId order.
		HashMap<String, Integer> list = new HashMap<String, Integer>();
		String sql = "bank_province_data";
		Cursor cursor = null;
		try {
			cursor = database.query(sql, null, null, null, null, null, "provinceId");
			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndex("name"));
				Integer id = cursor.getInt(cursor.getColumnIndex("provinceId"));
				list.put(name, id);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		return null;
	}
	
	/**
	 * 所有城市code+名字
	 */
	public HashMap<String, String> getCityNamesByCode() {
		// Keyed by areaCode; if two cities share a code, the one with the higher id wins because
		// rows are read in id order.
		HashMap<String, String> list = new HashMap<String, String>();
		String sql = "bank_city_data";
		Cursor cursor = null;
		try {
			cursor = database.query(sql, null, null, null, null, null, "id");
			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String areaCode = cursor.getString(cursor.getColumnIndex("areaCode"));
				list.put(areaCode, name);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		return null;
	}
	/**
	 * 获取每个省下的市名称
	 */
	public SparseArray<String> getCityNamesByProvinceId() {
		SparseArray<String> list = new SparseArray<String>();
		String sql = "bank_city_data";
		Cursor cursor = null;
		try {
			cursor = database.query(sql, null, null, null, null, null, "id");
			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndex("name"));
				int provinceId = cursor.getInt(cursor.getColumnIndex("provinceId"));
				list.put(provinceId, name);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		return null;
	}
	
	/**
	 * 每个城市的areaCode
	 */
	public HashMap<String, String> getCityCodesByName() {
		// Keyed by city name; a repeated name keeps the areaCode of the row with the highest id.
		HashMap<String, String> list = new HashMap<String, String>();
		String sql = "bank_city_data";
		Cursor cursor = null;
		try {
			cursor = database.query(sql, null, null, null, null, null, "id");
			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String areaCode = cursor.getString(cursor.getColumnIndex("areaCode"));
				list.put(name, areaCode);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		return null;
	}
	
	@Override
	public void finalize() {
		try {
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (database != null) {
			database.close();
		}
		database = null;
	}

	/**
	 * 县id+名字
	 */
	public HashMap<String, Integer> getCountyIdsByName() {
		String sql = "bank_county_data";
		Cursor cursor = null;
		try {
			cursor = database.query(sql, null, null, null, null, null, "id");
			HashMap<String, Integer> list = new HashMap<String, Integer>();
			while (cursor.moveToNext()) {
				int idIndex = cursor.getColumnIndex("id");
				int id = cursor.getInt(idIndex);
				int nameIndex = cursor.getColumnIndex("districtName");
				String county = cursor.getString(nameIndex);
				// Keyed by districtName, so counties with the same name collapse to the one with
				// the highest id.
				list.put(county, id);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		return null;
	}

	/**
	 * 县id+名字
	 */
	public SparseArray<String> getCountyNamesById() {
		String sql = "bank_county_data";
		Cursor cursor = null;
		try {
			cursor = database.query(sql, null, null, null, null, null, "id");
			SparseArray<String> list = new SparseArray<String>();
			while (cursor.moveToNext()) {
				int idIndex = cursor.getColumnIndex("id");
				int id = cursor.getInt(idIndex);
				int nameIndex = cursor.getColumnIndex("districtName");
				String county = cursor.getString(nameIndex);
				// Keyed by the id column, not by the _id primary key; a repeated id keeps the last
				// districtName read.
				list.put(id, county);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		return null;
	}
	/**
	 * areaCode+ 县info(id+name)
	 */
	public HashMap<String, List<BankCityInfo>> getCountiesByAreaCode() {
		Cursor cursor = null;
		try {
			String sql = "bank_county_data";
			cursor = database.query(sql, null, null, null, null, null, "id");
			HashMap<String, List<BankCityInfo>> map = new HashMap<String, List<BankCityInfo>>();
			while (cursor.moveToNext()) {
				BankCityInfo info = new BankCityInfo();
				info.setId(cursor.getInt(cursor.getColumnIndex("id")));
				info.setName(cursor.getString(cursor.getColumnIndex("districtName")));
				String areaCode = cursor.getString(cursor.getColumnIndex("areaCode"));
				info.setAreacode(areaCode);
				// Groups counties by areaCode: the first row for a code creates its list, later
				// rows append, and each list stays in id order. Example: rows (1, A, 0101), (2, B,
				// 0101), (3, C, 0102) give {0101: [A, B], 0102: [C]}.
				List<BankCityInfo> value = map.get(areaCode);
				if (value == null) {
					value = new ArrayList<BankCityInfo>();
				}
				value.add(info);
				// Putting an existing list back changes nothing; the put matters only when the
				// list was just created.
				map.put(areaCode, value);
			}
			return map;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		return null;
	}
	
	/**
	 * 省id+市info(id+name+areaCode)
	 */
	public SparseArray<List<BankCityInfo>> getCitiesByProvinceId() {
		Cursor cursor = null;
		try {
			String sql = "bank_city_data";
			cursor = database.query(sql, null, null, null, null, null, "id");
			SparseArray<List<BankCityInfo>> map = new SparseArray<List<BankCityInfo>>();
			while (cursor.moveToNext()) {
				BankCityInfo info = new BankCityInfo();
				info.setId(cursor.getInt(cursor.getColumnIndex("id")));
				int provinceId = cursor.getInt(cursor.getColumnIndex("provinceId"));
				info.setProvinceId(provinceId);
				info.setName(cursor.getString(cursor.getColumnIndex("name")));
				info.setAreacode(cursor.getString(cursor.getColumnIndex("areaCode")));
				
				// Groups by provinceId in the same way that getCountiesByAreaCode groups by
				// areaCode; each BankCityInfo carries id, provinceId, name and areaCode.
				List<BankCityInfo> value = map.get(provinceId);
				if (value == null) {
					value = new ArrayList<BankCityInfo>();
				}
				value.add(info);
				map.put(provinceId, value);
			}
			return map;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		return null;
	}
}
