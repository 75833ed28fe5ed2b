/*
 * Keeps pushed messages in pushinfo_data and the ids of messages the user has read in
 * readedSmsid_data, both in one database opened through PushInfoDbHelper by a shared instance.
 * Incoming lists go through insertPushInfos, which skips ids already stored; marking a message
 * read adds its smsId to the second table. Unread checks compare the two tables with NOT IN, while
 * the last-message and count queries filter on AppConfig.userPhone. Errors are caught and logged,
 * so methods return false, 0 or null instead of throwing; deletePushInfo is the exception. The
 * alias methods near the end forward to these queries unchanged.
 */
package com.zx.traveler.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zx.traveler.bean.HistoryPushInfosItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;

import java.util.List;

public class PushInfoDataDb
{

    /**
     * Public, and created lazily by getInstance; the first context passed is the one kept.
     */
    public static PushInfoDataDb instance = null;

    private PushInfoDbHelper dbHelper = null;

    private SQLiteDatabase database = null;

    private PushInfoDataDb(Context context)
    {
        dbHelper = new PushInfoDbHelper(context);
        database = dbHelper.getReadableDatabase();
    }

    public static PushInfoDataDb getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new PushInfoDataDb(context);
        }

        return instance;
    }

    /**
     * Uses replace, SQLite's INSERT OR REPLACE, so a row that conflicts with an existing one under
     * the table's constraints replaces it instead of failing. Returns 1 if the write reported -1
     * or threw, otherwise 0.
     */
    public int insertReadedSmsId(long smsId, String billId)
    {
        long insertResult = -1;
        int insertCounts = 0;

        try
        {
            ContentValues yxValues = new ContentValues();

            yxValues.put("readedSmsid", smsId);
            yxValues.put("readedSmsBillId", billId);

            insertResult = database.replace("readedSmsid_data", null, yxValues);
            AppLog.error("PushInfoDataDbUtil", ",insert result:" + insertResult);
        }
        catch (Exception e)
        {
            AppLog.error("PushInfoDataDbUtil", "insertNotifyInfos Exception: " + e.getMessage());
        }
        finally
        {
            if (insertResult == -1)
            {
                insertCounts++;
            }
        }

        AppLog.error("PushInfoDataDbUtil", "insertNotifyInfos count:" + insertCounts);
        return insertCounts;
    }

    /**
     * Returns how many items failed to be written; items whose smsId is already in pushinfo_data
     * are skipped and not counted. A null list throws NullPointerException from the loop. Example:
     * three items, one already stored and one whose write fails, returns 1.
     */
    public int insertPushInfos(List<HistoryPushInfosItemBean> yxInfos)
    {
        int insertCounts = 0;

        for (HistoryPushInfosItemBean yxInfo : yxInfos)
        {
            // Runs one query per item; a failed lookup returns false, so the item is then written
            // with replace.
            if (hasPushInfo(yxInfo.getSmsId()))
            {
                continue;
            }

            long insertResult = -1;

            try
            {
                ContentValues yxValues = new ContentValues();

                yxValues.put("billId", yxInfo.getBillId());
                yxValues.put("channelType", yxInfo.getChannelType());
                yxValues.put("createDate", yxInfo.getCreateDate());
                yxValues.put("expId", yxInfo.getExpId());
                yxValues.put("objId", yxInfo.getObjId());
                yxValues.put("objType", yxInfo.getObjType());
                yxValues.put("objTypeName", yxInfo.getObjTypeName());
                yxValues.put("opId", yxInfo.getOpId());
                // sendDate is stored in its string form, and getLastPushInfo sorts by this column.
                yxValues.put("sendDate", yxInfo.getSendDate() + "");
                yxValues.put("sendFlag", yxInfo.getSendFlag());
                yxValues.put("smsContent", yxInfo.getSmsContent());
                yxValues.put("smsId", yxInfo.getSmsId());
                yxValues.put("smsType", yxInfo.getSmsType());
                yxValues.put("smsTypeName", yxInfo.getSmsTypeName());
                yxValues.put("srcType", yxInfo.getSrcType());
                yxValues.put("templateId", yxInfo.getTemplateId());

                insertResult = database.replace("pushinfo_data", null, yxValues);
                AppLog.error("PushInfoDataDbUtil", ",insert result:" + insertResult);
            }
            catch (Exception e)
            {
                AppLog.error("PushInfoDataDbUtil", "insertNotifyInfos Exception: " + e.getMessage());
            }
            finally
            {
                if (insertResult == -1)
                {
                    insertCounts++;
                }
            }
        }

        AppLog.error("PushInfoDataDbUtil", "insertNotifyInfos count:" + insertCounts);
        return insertCounts;
    }

    public boolean hasPushInfo(long smsId)
    {
        AppLog.error("PushInfoDataDbUtil", "isExistInPushInfoDataBySmsID");
        boolean result = false;
        Cursor cursor = null;
        try
        {
            // Any error leaves result false, so insertPushInfos treats the item as new.
            cursor = database.query("pushinfo_data",null, "smsId='" + smsId+"'", null, null, null, null);

            if (cursor.getCount() > 0)
            {
                result = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        AppLog.error("PushInfoDataDbUtil", "isExistInPushInfoDataBySmsID result:" + result);
        return result;
    }

    /**
     * True when at least one stored message of any user has an smsId missing from
     * readedSmsid_data, not counting smsType 4; false on any error.
     */
    public boolean hasNewInfos()
    {
        AppLog.error("PushInfoDataDbUtil", "haveNewInfos");
        boolean result = false;
        Cursor cursor = null;
        try
        {
            String sql = "SELECT COUNT(*) as cnt FROM pushinfo_data a "
                + "WHERE a.smsId NOT IN (SELECT readedSmsid FROM readedSmsid_data) " + "and smsType!=4";
            cursor = database.rawQuery(sql, null);

            // COUNT(*) always yields exactly one row, so moving onto it lets getInt(0) read the
            // count.
            if (cursor.isBeforeFirst())
            {
                cursor.moveToFirst();
            }

            int count = cursor.getInt(0);

            if (count > 0)
            {
                result = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Unlike hasNewInfos, this does not exclude smsType 4. The type text goes into the SQL as it
     * is, so it must be a number: "3" gives WHERE a.smsType = 3.
     */
    public boolean hasNewInfosOfType(String type)
    {
        AppLog.error("PushInfoDataDbUtil", "haveNewInfos");
        boolean result = false;
        Cursor cursor = null;
        try
        {
            String sql = "SELECT COUNT(*) as cnt FROM pushinfo_data a "
                + "WHERE a.smsType = " + type + " AND a.smsId NOT IN (SELECT readedSmsid FROM readedSmsid_data)" ;

            cursor = database.rawQuery(sql, null);

            if (cursor.isBeforeFirst())
            {
                cursor.moveToFirst();
            }

            int count = cursor.getInt(0);

            if (count > 0)
            {
                result = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Returns the current user's row that sorts last by sendDate, with only billId, sendDate,
     * smsId and smsContent filled; null when the user has no rows or the query fails.
     */
    public HistoryPushInfosItemBean getLastPushInfo()
    {
        HistoryPushInfosItemBean bean = null;
        Cursor cursor = null;
        try
        {
            cursor = database.query("pushinfo_data", null, "billId='" + AppConfig.userPhone + "'", null, null, null,
                "sendDate");

            // The query sorts ascending by sendDate, so the last row holds the latest value.
            if (cursor.moveToLast())
            {
                bean = new HistoryPushInfosItemBean();

                String billId = cursor.getString(cursor.getColumnIndex("billId"));
                String date = cursor.getString(cursor.getColumnIndex("sendDate"));
                long smsId = cursor.getLong(cursor.getColumnIndex("smsId"));
                String content = cursor.getString(cursor.getColumnIndex("smsContent"));

                bean.setBillId(billId);
                bean.setSendDate(date);
                bean.setSmsId(smsId);
                bean.setSmsContent(content);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return bean;
    }

    /**
     * True when smsId appears in readedSmsid_data under any bill id; false on error.
     */
    public boolean hasReadedSmsId(long smsId)
    {
        AppLog.error("PushInfoDataDbUtil", "isExistInReadedDataBySmsID");
        boolean result = false;
        Cursor cursor = null;
        try
        {
            cursor = database.query("readedSmsid_data",null, "readedSmsid='" + smsId+"'", null, null, null, null);

            if (cursor.getCount() > 0)
            {
                result = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        AppLog.error("PushInfoDataDbUtil", "isExistInReadedDataBySmsID result:" + result);
        return result;
    }

    public int getBillPushInfoCount()
    {
        int result = 0;
        Cursor cursor = null;
        try
        {
            // The phone goes into the SQL without quotes, so it is read as a numeric literal; the
            // result counts this user's stored messages, or 0 on error.
            String sql = "select count(*) a from pushinfo_data where billId = " + AppConfig.userPhone;

            cursor = database.rawQuery(sql, null);

            if (cursor.moveToNext())
            {
                result = cursor.getInt(0);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Returns true when at least one row was deleted. Unlike the other methods, a database error
     * here is not caught and reaches the caller.
     */
    public boolean deletePushInfo(long smsId)
    {
        boolean result = false;
        int flag = database.delete("pushinfo_data", "smsId='" + smsId+"'", null);

        if (flag > 0)
        {
            result = true;
        }

        return result;
    }

    public int getReadedCount()
    {
        int result = 0;
        Cursor cursor = null;
        try
        {
            // Counts the read ids stored for the current user, using the same unquoted comparison
            // as getBillPushInfoCount.
            String sql = "select count(*) a  from readedSmsid_data where readedSmsBillId = " + AppConfig.userPhone;

            cursor = database.rawQuery(sql, null);

            if (cursor.moveToNext())
            {
                result = cursor.getInt(0);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return result;
    }

    // The list screens call the members above under these names.
    public boolean hasUnread()
    {
        return hasNewInfos();
    }

    public boolean hasUnread(String type)
    {
        return hasNewInfosOfType(type);
    }

    /**
     * saveAll, saveItems and update all behave exactly like insertPushInfos, including skipping
     * ids already stored.
     */
    public int saveAll(List<HistoryPushInfosItemBean> infos)
    {
        return insertPushInfos(infos);
    }

    public int saveItems(List<HistoryPushInfosItemBean> infos)
    {
        return insertPushInfos(infos);
    }

    public int update(List<HistoryPushInfosItemBean> infos)
    {
        return insertPushInfos(infos);
    }

    /**
     * Both isRead and isExist answer from readedSmsid_data; a null smsId throws
     * NullPointerException when it is unboxed to long.
     */
    public boolean isRead(Long smsId)
    {
        return hasReadedSmsId(smsId);
    }

    public boolean isExist(Long smsId)
    {
        return hasReadedSmsId(smsId);
    }

    /**
     * deleteBySmsId and delete forward to deletePushInfo, so a null argument throws
     * NullPointerException on unboxing.
     */
    public boolean deleteBySmsId(Long smsId)
    {
        return deletePushInfo(smsId);
    }

    public boolean delete(Long smsId)
    {
        return deletePushInfo(smsId);
    }

    /**
     * Closes the handle only when the garbage collector finalizes this object; the class has no
     * other close method.
     */
    @Override
    public void finalize()
    {
        try
        {
            super.finalize();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }

        if (database != null)
        {
            database.close();
            database = null;
        }
    }
}
