package com.zx.traveler.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zx.traveler.bean.UpdateVersionConfigBean;
import com.zx.traveler.util.AppUtil2;

import java.util.List;

/**
 * 系统配置: the items of the system config answer (inCode 50040), kept in the sys_config_data
 * table of SystemConfigData.db in the files dir. SystemConfigTask replaces them after each load.
 */
public class ConfigManager {

	static ConfigManager instance = null;

	private SQLiteDatabase database = null;

	/** SystemConfigData.db is copied from the assets by BaseApplication at start. */
	private ConfigManager(Context context) {
		database = SQLiteDatabase.openDatabase(AppUtil2.getContext().getFilesDir() + "/SystemConfigData.db", null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Lazy singleton; later calls get the same instance whatever context they pass.
	 */
	public static synchronized ConfigManager getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigManager(context);
		}
		return instance;
	}

	/**
	 * The cfgValue stored under cfgName, or "" when there is none or the query fails.
	 */
	public String getValue(String cfgName) {
		Cursor cursor = null;
		try {
			cursor = database.query("sys_config_data", new String[] { "cfgValue" }, "cfgName=?",
					new String[] { cfgName }, null, null, "cfgId");
			if (cursor.moveToNext() && cursor.getString(0) != null) {
				return cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		return "";
	}

	public synchronized void clear() {
		database.delete("sys_config_data", null, null);
	}

	public synchronized void save(List<UpdateVersionConfigBean> items) {
		database.beginTransaction();
		try {
			for (UpdateVersionConfigBean item : items) {
				ContentValues cv = new ContentValues();
				cv.put("cfgId", item.getCfgId());
				cv.put("cfgName", item.getCfgName());
				cv.put("cfgValue", item.getCfgValue());
				cv.put("cfgRemark", item.getCfgRemark());
				cv.put("cfgSystem", item.getCfgSystem());
				database.insert("sys_config_data", null, cv);
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}
}
