/*
 * Routes messages with what 0 to the activity's resendMessage; any other code is ignored.
 */
package com.zx.traveler.huanxin.chatui.activity;

import android.os.Handler;
import android.os.Message;

class ChatMessageHandler extends Handler {
	final ChatActivity activity;
	ChatMessageHandler(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.resendMessage();
			break;
		default:
			break;
		}
	}
}
