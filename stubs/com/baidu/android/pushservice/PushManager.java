// Stand-in for the Baidu push SDK's PushManager (not served by any registry): there is no push
// service; it records whether push work was started and answers the start with a bind broadcast to the
// app's own receiver (app id from the api key, one user id and channel id per process).
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static volatile boolean started;

    private static final String DEVICE_ID = String.valueOf(Math.abs(System.nanoTime() % 1000000000000L));

    public static void startWork(Context context, int loginType, String key) {
        started = true;
        Intent bind = new Intent(PushMessageReceiver.ACTION_RECEIVE);
        bind.setPackage(context.getPackageName());
        bind.putExtra("method", "method_bind");
        bind.putExtra("error_msg", key == null || key.length() == 0 ? 10002 : 0);
        bind.putExtra("appid", String.valueOf(Math.abs((key == null ? "" : key).hashCode())));
        bind.putExtra("user_id", "u" + DEVICE_ID);
        bind.putExtra("channel_id", "c" + DEVICE_ID);
        bind.putExtra("request_id", String.valueOf(System.currentTimeMillis()));
        context.sendBroadcast(bind);
    }

    public static void stopWork(Context context) {
        started = false;
    }

    public static boolean isPushEnabled(Context context) {
        return started;
    }
}
