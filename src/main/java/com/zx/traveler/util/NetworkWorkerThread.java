/*
 * Worker thread behind BackgroundTask: it checks the network, runs doInBackground, and posts
 * message 1 to the task's handler unless the task was cancelled.
 */
package com.zx.traveler.util;

import android.os.Message;

import com.zx.traveler.R;

class NetworkWorkerThread extends Thread {

	final BackgroundTask task;

	NetworkWorkerThread(BackgroundTask backgroundTask) {
		task = backgroundTask;
	}

	@Override
	public void run() {
		try {
			boolean	networkAvailable = NetUtil.isNetworkAvailable(task.context);
			if (!networkAvailable) {
				AppUtil2.showToast(R.string.no_network,task.context);
				return;
			}
			task.doInBackground();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Because this is in finally, the message goes out even after a no-network return or
			// an exception.
			if (task.notifyOnFinish) {
				Message.obtain(task.handler, 1).sendToTarget();
			}
		}

	}
}
