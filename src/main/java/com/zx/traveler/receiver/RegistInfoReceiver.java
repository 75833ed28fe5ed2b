package com.zx.traveler.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver for the registration info broadcast.
 */
public class RegistInfoReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		// Only this action is handled. Broadcasts with any other action leave the receiver doing
		// nothing.
		if (action.equals("regist_huanxininfo_broadcast_action")) {
			// the registration type is read but not used yet
			intent.getStringExtra("registType");
		}

	}

}
