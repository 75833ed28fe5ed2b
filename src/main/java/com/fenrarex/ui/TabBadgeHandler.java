/*
 * Handler for message codes 1, 2 and 3. For each, it asks the activity's push-info store whether
 * that type has unread entries and stores the answer in hasLoaded. The codes map in reverse: 1
 * shows guidIcon3 and 3 shows guidIcon1.
 */
package com.fenrarex.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class TabBadgeHandler extends Handler {
	final PushInfosListActivity activity;

	TabBadgeHandler(PushInfosListActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.hasLoaded = activity.pushInfoStore
					.hasUnread("1");
			// A badge is only ever made visible here, never hidden, and any other message code is
			// ignored.
			if (activity.hasLoaded) {
				activity.guidIcon3.setVisibility(View.VISIBLE);
			}

			break;
		case 2:
			activity.hasLoaded = activity.pushInfoStore
					.hasUnread("2");
			if (activity.hasLoaded) {
				activity.guidIcon2.setVisibility(View.VISIBLE);
			}
			break;
		case 3:
			activity.hasLoaded = activity.pushInfoStore
					.hasUnread("3");
			if (activity.hasLoaded) {
				activity.guidIcon1.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
}
