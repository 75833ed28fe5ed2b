package com.zx.traveler.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.zx.traveler.util.AppUtil2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 数据字典: the code lists of the sys_static_data table in SysStaticData.db (CODE_TYPE, CODE_NAME,
 * CODE_VALUE, SORT_ID), e.g. GOODS_TYPE, VEHICLE_LENGTH, USER_TYPE, ORDER_STATE. Every list and map
 * follows SORT_ID; a failed query gives an empty one.
 */
public class ConfigStore {

	static ConfigStore instance = null;

	private SQLiteDatabase database = null;

	/** SysStaticData.db is copied from the assets by BaseApplication at start. */
	private ConfigStore(Context context) {
		database = SQLiteDatabase.openDatabase(AppUtil2.getContext().getFilesDir() + "/SysStaticData.db", null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Lazy singleton; later calls get the same instance whatever context they pass.
	 */
	public static synchronized ConfigStore getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigStore(context);
		}
		return instance;
	}

	private Cursor query(String codeType) {
		return database.query("sys_static_data", new String[] { "CODE_NAME", "CODE_VALUE", "SORT_ID" },
				"CODE_TYPE=?", new String[] { codeType }, null, null, "SORT_ID, _id");
	}

	/** 名称列表 */
	public ArrayList<String> getNames(String codeType) {
		return getColumn(codeType, 0);
	}

	/** 编码列表 */
	public ArrayList<String> getValues(String codeType) {
		return getColumn(codeType, 1);
	}

	private ArrayList<String> getColumn(String codeType, int column) {
		ArrayList<String> list = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = query(codeType);
			while (cursor.moveToNext()) {
				list.add(cursor.getString(column));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		return list;
	}

	/** 名称 -> 编码 */
	public HashMap<String, String> getMap(String codeType) {
		return getPairs(codeType, 0, 1);
	}

	/** 编码 -> 名称 */
	public HashMap<String, String> getCodeNameMap(String codeType) {
		return getPairs(codeType, 1, 0);
	}

	private HashMap<String, String> getPairs(String codeType, int key, int value) {
		HashMap<String, String> map = new HashMap<String, String>();
		Cursor cursor = null;
		try {
			cursor = query(codeType);
			while (cursor.moveToNext()) {
				map.put(cursor.getString(key), cursor.getString(value));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		return map;
	}

	/** 名称 -> 排序号 */
	public HashMap<String, Integer> getIntegerMap(String codeType) {
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		Cursor cursor = null;
		try {
			cursor = query(codeType);
			while (cursor.moveToNext()) {
				map.put(cursor.getString(0), cursor.getInt(2));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		return map;
	}

	/**
	 * 宣传页图片: the urls keyed by SORT_ID (1 for screens up to 720x1080, 2 for larger ones), or
	 * null when none is stored.
	 */
	public SparseArray<String> getLoadPictures(String codeType) {
		SparseArray<String> pictures = new SparseArray<String>();
		Cursor cursor = null;
		try {
			cursor = query(codeType);
			while (cursor.moveToNext()) {
				pictures.put(cursor.getInt(2), cursor.getString(1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		return pictures.size() > 0 ? pictures : null;
	}

	public boolean isExistByType(String codeType) {
		return getColumn(codeType, 0).size() > 0;
	}
}
