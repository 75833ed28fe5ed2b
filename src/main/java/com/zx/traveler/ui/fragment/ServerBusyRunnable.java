/*
 * Shows the server-busy toast on the UI thread when a photo upload gets no parsed reply.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;

class ServerBusyRunnable implements Runnable {
	final PhotoUploadThread uploadThread;

	ServerBusyRunnable(PhotoUploadThread photoUploadThread) {
		uploadThread = photoUploadThread;
	}

	@Override
	public void run() {
		AppUtil2.showToast(AppUtil2.getString2(R.string.server_busy), 
				AppUtil2.getContext());
	}
}
