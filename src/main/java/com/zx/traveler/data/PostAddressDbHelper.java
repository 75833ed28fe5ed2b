/*
 * Creates the city_address_data table in RecodePostAddressData.db at schema version 1, with an
 * autoincrement _id, text columns and an integer postId.
 */
package com.zx.traveler.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PostAddressDbHelper extends SQLiteOpenHelper {
    private static String dbName = "RecodePostAddressData.db";

    public PostAddressDbHelper(Context context) {
        super(context, dbName, null, 1);
    }

    public void onCreate(SQLiteDatabase db) {
        String cityDataStr = "CREATE TABLE IF NOT EXISTS city_address_data ( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "time TEXT," +
                "phone TEXT," +
                "longitudeText TEXT," +
                "lantitudeText TEXT," +
                "postId INTEGER," +
                "errorText TEXT );";
        db.execSQL(cityDataStr);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // A higher schema version drops the table together with its rows before recreating it, so
        // stored samples are lost.
        db.execSQL("DROP TABLE IF EXISTS city_address_data");
        onCreate(db);
    }
}
