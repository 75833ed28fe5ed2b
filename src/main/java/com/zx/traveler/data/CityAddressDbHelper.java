/*
 * Opens CityAddressData.db at schema version 1 and creates the city_address_data table that
 * CityAddressDao reads and writes: an AUTOINCREMENT _id plus text and integer id columns for
 * province, city and county.
 */
package com.zx.traveler.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CityAddressDbHelper extends SQLiteOpenHelper{

    private static String dbName = "CityAddressData.db";

    public CityAddressDbHelper(Context context){
        super(context, dbName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        StringBuilder cityDataAime = new StringBuilder();
        // AUTOINCREMENT keeps _id values from being reused after deletes, so ordering by _id
        // follows insertion order.
        cityDataAime.append("CREATE TABLE IF NOT EXISTS city_address_data").append(" ( ").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT")
                .append(",").append("provinceText").append(" TEXT")
                .append(",").append("cityText").append(" TEXT")
                .append(",").append("countyText").append(" TEXT")
                .append(",").append("provinceId").append(" INTEGER")
                .append(",").append("cityId").append(" INTEGER")
                .append(",").append("countyId").append(" INTEGER")
                .append(" );");
        db.execSQL(cityDataAime.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so stored addresses are lost and onCreate rebuilds
        // the table empty.
        db.execSQL("DROP TABLE IF EXISTS city_address_data");
        onCreate(db);
    }
}
