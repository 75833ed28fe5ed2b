/*
 * Thread that asks the manager singleton to sync data; the connection listener starts it after a
 * reconnect that needs a sync.
 */
package com.zx.traveler.huanxin.chatui.activity;

import com.zx.traveler.huanxin.sdk.helper.HuanXinManager;

class ConnectionSyncThread extends Thread {
	final ConnectionStateListener listener;

	ConnectionSyncThread(ConnectionStateListener listener) {
		this.listener = listener;
	}

	public void run() {
		HuanXinManager.getInstance().syncData();
	}
}
