/*
 * Defines two tables: bank_city_data with provinceId, id, name and areaCode columns, and
 * sys_static_data holding code type alias, name, type, value and a sort id.
 */
package com.zx.traveler.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SysStaticDataDbHelper extends SQLiteOpenHelper
{
    private static String dbName = "SysStaticData.db";

    @Override
    public void onCreate(SQLiteDatabase db)
    {

        String cityDataStr = "CREATE TABLE IF NOT EXISTS bank_city_data ( " + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "provinceId INTEGER," + "id INTEGER," + "name TEXT," + "areaCode TEXT );";
        db.execSQL(cityDataStr);

        cityDataStr = "CREATE TABLE IF NOT EXISTS sys_static_data ( " + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "CODE_TYPE_ALIAS TEXT," + "CODE_NAME TEXT," + "CODE_TYPE TEXT," + "CODE_VALUE TEXT," + "SORT_ID INTEGER );";
        db.execSQL(cityDataStr);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // onCreate uses CREATE TABLE IF NOT EXISTS, which leaves any table still present
        // unchanged, so only sys_static_data is certainly rebuilt empty here.
        db.execSQL("DROP TABLE IF EXISTS city_data");
        db.execSQL("DROP TABLE IF EXISTS sys_static_data");
        onCreate(db);
    }

    protected SysStaticDataDbHelper()
    {
        // A null database name makes SQLiteOpenHelper use an in-memory database, and this
        // OpenParams constructor needs API level 28 or later.
        super((Context) null, (String) null, 1, new SQLiteDatabase.OpenParams.Builder().build());
    }

}
