/*
 * Creates PushInfoData.db with three tables: pushinfo_data, with one row per pushed message plus
 * its send date, flag and template; readedSmsid_data, which pairs read message ids with bill ids;
 * and todeleteSmsid_data, which lists message ids waiting to be deleted. onCreate uses CREATE
 * TABLE IF NOT EXISTS, so running it again leaves existing tables and their rows as they are.
 */
package com.zx.traveler.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zx.traveler.util.AppLog;

public class PushInfoDbHelper extends SQLiteOpenHelper {

	private static String dbName = "PushInfoData.db";

	public PushInfoDbHelper(Context context) {
		// Schema version 1; onUpgrade runs only when a higher version is passed here than the one
		// stored in the file.
		super(context, dbName, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder smsTableAime = new StringBuilder();
		// LONG is not a type name SQLite recognises, so by SQLite's affinity rules these columns
		// get NUMERIC affinity; whole numbers are still stored as integers.
		smsTableAime.append("CREATE TABLE IF NOT EXISTS pushinfo_data")
				.append(" ( ").append("_id")
				.append(" INTEGER PRIMARY KEY AUTOINCREMENT")
				.append(",").append("billId").append(" TEXT")
				.append(",").append("channelType").append(" TEXT")
				.append(",").append("createDate").append(" TEXT")
				.append(",").append("expId").append(" TEXT")
				.append(",").append("objId").append(" TEXT")
				.append(",").append("objType").append(" TEXT")
				.append(",").append("objTypeName").append(" TEXT")
				.append(",").append("opId").append(" LONG")
				.append(",").append("sendDate").append(" TEXT")
				.append(",").append("sendFlag").append(" INTEGER")
				.append(",").append("smsContent").append(" TEXT")
				.append(",").append("smsId").append(" LONG")
				.append(",").append("smsType").append(" INTEGER")
				.append(",").append("smsTypeName").append(" TEXT")
				.append(",").append("srcType").append(" INTEGER")
				.append(",").append("templateId").append(" LONG")
				.append(" );");
		AppLog.debug("PushInfoDataDbUtil", smsTableAime.toString());

		StringBuilder isReadedSmsAime = new StringBuilder();
		isReadedSmsAime.append("CREATE TABLE IF NOT EXISTS readedSmsid_data")
				.append(" ( ").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT")
				.append(",").append("readedSmsid").append(" INTEGER")
				.append(",").append("readedSmsBillId").append(" TEXT")
				.append(" );");
		AppLog.debug("PushInfoDataDbUtil", isReadedSmsAime.toString());

		// The tables do not reference each other, so the order of creation does not matter.
		db.execSQL(smsTableAime.toString());
		db.execSQL(isReadedSmsAime.toString());

		//待删除的短信ID表
		StringBuilder isDeletedSmsAime = new StringBuilder();
		isDeletedSmsAime.append("CREATE TABLE IF NOT EXISTS todeleteSmsid_data")
				.append(" ( ").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT")
				.append(",").append("todeleteSmsid").append(" LONG")
				.append(" );");
		db.execSQL(isDeletedSmsAime.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS sys_static_data");
		db.execSQL("DROP TABLE IF EXISTS readedSmsid_data");
		db.execSQL("DROP TABLE IF EXISTS todeleteSmsid_data");
		onCreate(db);
	}


}
