/*
 * Declares the schema of the bank city database: three tables for cities, provinces and counties.
 * Each table has an autoincrement _id beside its own id columns. An upgrade drops all three tables
 * and recreates them, which discards the stored rows.
 */
package com.zx.traveler.data;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BankCityDbHelper extends SQLiteOpenHelper {

	private static String databaseName = "BankCityData.db";
	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 市数据
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE IF NOT EXISTS bank_city_data ( ");
		sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
		sb.append("provinceId INTEGER,");
		sb.append("name TEXT,");
		sb.append("areaCode TEXT,");
		// This id column is separate from _id; the DAO reads this column and orders its results by
		// it.
		sb.append("id INTEGER");
		sb.append(" );");
		db.execSQL(sb.toString());
		
		// 省数据
		sb = new StringBuilder();
		sb.append("CREATE TABLE IF NOT EXISTS bank_province_data ( ");
		sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
		sb.append("provinceId INTEGER,");
		sb.append("name TEXT");
		sb.append(" );");
		db.execSQL(sb.toString());
		
		// 县数据
		sb = new StringBuilder();
		sb.append("CREATE TABLE IF NOT EXISTS bank_county_data ( ");
		sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
		sb.append("id INTEGER,");
		sb.append("areaCode TEXT,");
		sb.append("districtName TEXT");
		sb.append(" );");
		db.execSQL(sb.toString());
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS bank_city_data");
		db.execSQL("DROP TABLE IF EXISTS bank_province_data");
		db.execSQL("DROP TABLE IF EXISTS bank_county_data");
		// Recreation goes through onCreate's IF NOT EXISTS statements, which create all three
		// tables because they were just dropped.
		onCreate(db);
	}

	protected BankCityDbHelper() {
		super(null, null, 0, (SQLiteDatabase.OpenParams) null);
	}

}
