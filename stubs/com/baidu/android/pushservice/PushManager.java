// Stand-in for the Baidu push SDK's PushManager (not served by any registry): there is no push
// service; it records whether push work was started.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    private static volatile boolean started;

    public static void startWork(Context context, int loginType, String key) {
        started = true;
    }

    public static void stopWork(Context context) {
        started = false;
    }

    public static boolean isPushEnabled(Context context) {
        return started;
    }
}
