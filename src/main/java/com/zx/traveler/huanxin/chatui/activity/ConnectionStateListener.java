/*
 * Connection listener for the chat service. On connect it tells the manager singleton that the
 * link is back and, if the manager reports that a sync is needed, starts a sync thread. On
 * disconnect it shows a toast.
 */
package com.zx.traveler.huanxin.chatui.activity;

import com.easemob.EMConnectionListener;
import com.zx.traveler.huanxin.sdk.helper.HuanXinManager;
import com.zx.traveler.util.AppUtil2;

public class ConnectionStateListener implements EMConnectionListener {
	public void onConnected() {

		HuanXinManager.getInstance().onConnectionRestored();
		if (HuanXinManager.getInstance().needsSync()) {
			// The sync runs on its own thread, so this callback returns without waiting for it.
			new ConnectionSyncThread(this).start();
		}
	}

	public void onDisconnected(int error) {
		AppUtil2.showToast("链接服务器失败", AppUtil2.getContext());
	}
}
