/*
 * Shows the server_busy toast; PhotoUploadThread2 posts it to the UI thread when the upload reply
 * parses to null.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;

class ServerBusyRunnable2 implements Runnable
{
	final PhotoUploadThread2 uploadThread;
	
	ServerBusyRunnable2(PhotoUploadThread2 p1){
		uploadThread = p1;
	}

	@Override
	public void run()
	{
		AppUtil2.showToast(AppUtil2.getString2(R.string.server_busy), AppUtil2.getContext());
	}
}
