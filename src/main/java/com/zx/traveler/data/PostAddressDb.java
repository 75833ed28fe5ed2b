/*
 * Stores location samples in the city_address_data table, matched in practice by a millisecond
 * timestamp string and the bill id kept in the phone column. insertAddress adds rows.
 * getUnpostedAddresses returns the current user's rows whose postId is 1. After upload,
 * markAddressesPosted sets postId to 2 on rows with the same time and AppConfig.userPhone, so
 * those rows drop out of the next fetch. exportAddresses writes every row, for all phones, to a
 * file through FileUtil. One shared instance holds a single open database and a boolean flag that
 * callers set and read around their work.
 */
package com.zx.traveler.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zx.traveler.bean.AddressBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.FileUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PostAddressDb {

    /**
     * Built by the first getInstance call, whose context picks the helper; later context arguments
     * are ignored.
     */
    static PostAddressDb instance = null;

    private PostAddressDbHelper dbHelper = null;

    private SQLiteDatabase database = null;

    /**
     * Only stored and logged here; no method of this class reads it to change its behaviour.
     */
    private boolean isInsertRecordDB = false;

    private PostAddressDb(Context context) {
        dbHelper = new PostAddressDbHelper(context);
        // getReadableDatabase normally returns a writable handle, which the insert and update
        // calls below rely on.
        database = dbHelper.getReadableDatabase();
    }

    public static PostAddressDb getInstance(Context context) {
        if (instance == null) {
            instance = new PostAddressDb(context);
        }

        return instance;
    }

    /**
     * Returns 1 when SQLiteDatabase.insert reports -1, otherwise 0; billId goes into the phone
     * column, which the update and unposted queries match against AppConfig.userPhone.
     */
    public int insertAddress(String time, String longitudeText, String lantitudeText, int postId, String errorText,
                             String billId) {
        long insertResult = 0;
        int insertCounts = 0;

        try {
            ContentValues cityValues = new ContentValues();
            cityValues.put("time", time);
            cityValues.put("phone", billId);
            cityValues.put("longitudeText", longitudeText);
            cityValues.put("lantitudeText", lantitudeText);
            cityValues.put("postId", postId);
            cityValues.put("errorText", errorText);
            insertResult = database.insert("city_address_data", null, cityValues);

            AppLog.error("RecordPostAddress", "insertCityDatas time :" + time + ",insert result:" + insertResult);

        } catch (Exception e) {
            AppLog.error("RecordPostAddress", "insertNotifyInfos Exception: " + e.getMessage());
        } finally {
            if (insertResult == -1) {
                insertCounts++;
            }
        }
        return insertCounts;
    }

    /**
     * Returns -1 for a null list; otherwise each bean's timestamp selects the current user's rows
     * to set postId 2. Example: a bean with timestamp "1500000000000" updates rows whose time is
     * that exact text and whose phone equals AppConfig.userPhone.
     */
    public int markAddressesPosted(List<AddressBean> cityAddressSwimList) {

        if (null == cityAddressSwimList) {
            return -1;
        }
        AppLog.error("RecordPostAddress", "list:" + cityAddressSwimList.toString());
        long val = 0;
        int insertCounts = 0;

        for (AddressBean data : cityAddressSwimList) {
            try {
                ContentValues cityValues = new ContentValues();

                // Writing time with its own value leaves it unchanged; postId is the only field
                // that actually changes.
                cityValues.put("time", data.getTimeStamp());
                cityValues.put("postId", 2);
                val = database.update("city_address_data", cityValues, "time='" + data.getTimeStamp() + "' and phone='" + AppConfig.userPhone + "'", null);

            } catch (Exception e) {

                AppLog.error("RecordPostAddress", "insertNotifyInfos Exception: " + e.getMessage());
            } finally {
                if (val == -1) {
                    insertCounts++;
                }
            }
        }
        return insertCounts;
    }

    public void setInsertRecordDB(boolean z) {
        this.isInsertRecordDB = z;
        AppLog.error("RecordPostAddress", "isInsertRecordDB:" + this.isInsertRecordDB);
    }

    public boolean getInsertRecordDB() {
        return this.isInsertRecordDB;
    }

    /**
     * Writes one line per row, with the stored millisecond time formatted as yyyy-MM-dd HH:mm:ss
     * in the device's default time zone, then passes the whole text to FileUtil.writeAddressFile
     * with false.
     */
    public void exportAddresses() {
        Cursor cursor = null;
        String text = "";
        try {
            cursor = database.query("city_address_data", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                String time = cursor.getString(cursor.getColumnIndex("time"));
                String phone = cursor.getString(cursor.getColumnIndex("phone"));
                String longitudeText = cursor.getString(cursor.getColumnIndex("longitudeText"));
                String lantitudeText = cursor.getString(cursor.getColumnIndex("lantitudeText"));
                int postId = cursor.getInt(cursor.getColumnIndex("postId"));
                String errorText = cursor.getString(cursor.getColumnIndex("errorText"));
                SimpleDateFormat time_length = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // A time value that is not a whole number throws NumberFormatException here; the
                // catch then skips the file write entirely.
                Long time_time = new Long(time);
                Date da_time = new Date(time_time);
                text += time_length.format(da_time) + ",longitude:" + longitudeText + ",lantitude:" + lantitudeText +
                        ",postId:" + postId + ",content：" + errorText + "\n";
                AppLog.error("RecordPostAddress", "queryPostAddress time:" + time_length.format(da_time) + ",longitude:" + longitudeText + ",lantitude:" + lantitudeText +
                        ",postId:" + postId + ",content：" + errorText);
            }
            FileUtil.writeAddressFile(text, false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Returns a new list, empty when nothing matches, or null if any row fails, for example when
     * its time is not numeric; callers must handle both.
     */
    public List<AddressBean> getUnpostedAddresses() {
        Cursor cursor = null;
        List<AddressBean> cityAddressSwimList = null;
        try {
            cursor = database.query("city_address_data", null, "postId='1' and phone='" + AppConfig.userPhone + "'", null, null, null,
                    null);
            cityAddressSwimList = new ArrayList<AddressBean>();
            while (cursor.moveToNext()) {
                String time = cursor.getString(cursor.getColumnIndex("time"));
                String phone = cursor.getString(cursor.getColumnIndex("phone"));
                String longitudeText = cursor.getString(cursor.getColumnIndex("longitudeText"));
                String lantitudeText = cursor.getString(cursor.getColumnIndex("lantitudeText"));
                int postId = cursor.getInt(cursor.getColumnIndex("postId"));
                String errorText = cursor.getString(cursor.getColumnIndex("errorText"));
                SimpleDateFormat time_length = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Long time_time = new Long(time);
                Date da_time = new Date(time_time);

                AddressBean cityAddressSwim = new AddressBean();
                cityAddressSwim.setBillId(phone);
                cityAddressSwim.setLatitude(lantitudeText);
                cityAddressSwim.setLongitude(longitudeText);
                cityAddressSwim.setContent(errorText);
                cityAddressSwim.setTime(time_length.format(da_time));
                // Keeps the raw millisecond text so markAddressesPosted can find the row again by
                // exact string match.
                cityAddressSwim.setTimeStamp(time);
                cityAddressSwimList.add(cityAddressSwim);
            }
            return cityAddressSwimList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Closes the database only when the garbage collector finalizes this object; the class has no
     * other close method.
     */
    @Override
    public void finalize() {
        try {
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (database != null)
            database.close();
        database = null;
    }

    // The location upload and the logout read and set the flag under these names too.
    public void setBusy(boolean z) {
        setInsertRecordDB(z);
    }

    public boolean isBusy() {
        return getInsertRecordDB();
    }
}
