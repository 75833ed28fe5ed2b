/*
 * SQLite helper for the per-user chat database, kept as one shared instance at schema version 4.
 * The file is named after the current chat user, so the name is fixed when the instance is first
 * built. close2 closes the database and clears the instance, so the next getInstance opens the
 * file for whoever is logged in at that point.
 */
package com.zx.traveler.huanxin.chatui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zx.traveler.huanxin.sdk.helper.HuanXinManager;

public class UserDatabaseHelper extends SQLiteOpenHelper
{
    private static UserDatabaseHelper instance;

    private static String getDbName()
    {
        // Example: the current user name alice gives the file alice_demo.db.
        return HuanXinManager.getInstance().getCurrentUserName() + "_demo.db";
    }

    private UserDatabaseHelper(Context paramContext)
    {
        super(paramContext, getDbName(), null, 4);
    }

    public static UserDatabaseHelper getInstance(Context paramContext)
    {
        if (instance == null)
        {
            // The application context is stored instead of the caller's, so the shared helper does
            // not keep an activity alive.
            instance = new UserDatabaseHelper(paramContext.getApplicationContext());
        }

        return instance;
    }

    public void close2()
    {
        if (instance != null)
        {
            try
            {
                // getWritableDatabase may open the file just so it can be closed. Any error is
                // logged, and the instance is still cleared.
                instance.getWritableDatabase().close();
            }
            catch (Exception localException)
            {
                localException.printStackTrace();
            }

            instance = null;
        }
    }

    public void onCreate(SQLiteDatabase paramSQLiteDatabase)
    {
        paramSQLiteDatabase.execSQL("CREATE TABLE uers (nick TEXT, avatar TEXT, username TEXT PRIMARY KEY);");
    }

    public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2)
    {
        // Steps are cumulative and run in order: a database at version 1 gets all three, while one
        // at version 3 gets only the robots table.
        if (paramInt1 < 2)
        {
            paramSQLiteDatabase.execSQL("ALTER TABLE uers ADD COLUMN avatar TEXT ;");
        }
        if (paramInt1 < 3)
        {
            paramSQLiteDatabase.execSQL("CREATE TABLE pref (disabled_groups TEXT, disabled_ids TEXT);");
        }
        if (paramInt1 < 4)
        {
            paramSQLiteDatabase.execSQL("CREATE TABLE robots (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT);");
        }
    }
}
