/*
 * Reads and writes integers in the shared-preferences file "login_mes", opened in multi-process
 * mode; one editor is built in the constructor and reused for every write.
 */
package com.zx.traveler.data;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPrefs
{

    private Context context = null;

    private SharedPreferences prefs = null;

    private SharedPreferences.Editor editor = null;

    public LoginPrefs(Context context)
    {
        this.context = context;
        prefs = context.getSharedPreferences("login_mes", context.MODE_MULTI_PROCESS);
        editor = prefs.edit();
    }

    public int getInt(String key)
    {
        int value = 0;
        // A key that was never stored reads as 0.
        value = prefs.getInt(key, 0);
        return value;
    }

    public boolean putInt(String key, int value)
    {
        editor.putInt(key, value);
       // commit writes synchronously and returns false if the write failed.
       return editor.commit();
    }
}
