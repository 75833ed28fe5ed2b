// Stand-in for the Baidu push SDK's receiver base (not served by any registry): hands a broadcast
// push message (action com.baidu.android.pushservice.action.MESSAGE, extras "message_string" and
// "custom_content") to onMessage, as the SDK's receiver does.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(context, intent.getStringExtra("message_string"),
                    intent.getStringExtra("custom_content"));
        }
    }

    public abstract void onMessage(Context context, String message, String customContentString);
}
