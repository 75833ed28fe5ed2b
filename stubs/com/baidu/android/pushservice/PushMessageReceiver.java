// Stand-in for the Baidu push SDK's receiver base (not served by any registry): hands a broadcast
// push message (action com.baidu.android.pushservice.action.MESSAGE, extras "message_string" and
// "custom_content") to onMessage, as the SDK's receiver does; the bind answer that PushManager.startWork
// broadcasts (action com.baidu.android.pushservice.action.RECEIVE, method "method_bind") goes to onBind.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(context, intent.getStringExtra("message_string"),
                    intent.getStringExtra("custom_content"));
        } else if (ACTION_RECEIVE.equals(intent.getAction())
                && "method_bind".equals(intent.getStringExtra("method"))) {
            onBind(context, intent.getIntExtra("error_msg", 0), intent.getStringExtra("appid"),
                    intent.getStringExtra("user_id"), intent.getStringExtra("channel_id"),
                    intent.getStringExtra("request_id"));
        }
    }

    public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
            String requestId) {
    }

    public abstract void onMessage(Context context, String message, String customContentString);
}
