// Stand-in for the Easemob chat SDK's EMLog (not served by any registry): writes to the log.
package com.easemob.util;

import android.util.Log;

public class EMLog {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
