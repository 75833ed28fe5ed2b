/*
 * Shows the failure message of a non-200 upload reply on the UI thread: the server's message for
 * any status other than 500, and the server_error string for 500.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.R;
import com.zx.traveler.bean.PhotoBean;
import com.zx.traveler.util.AppUtil2;

class PhotoUploadErrorRunnable implements Runnable
{
	final PhotoUploadThread2 uploadThread;
	private final PhotoBean photoBean;
	
	PhotoUploadErrorRunnable(PhotoUploadThread2 p1, PhotoBean bean){
		uploadThread = p1;
		photoBean = bean;
	}

	@Override
	public void run()
	{
		if (photoBean.getStatus() != 500)
		{
			AppUtil2.showToast(photoBean.getMessage(), AppUtil2.getContext());
		}
		else
		{
			AppUtil2.showToast(AppUtil2.getString2(R.string.server_error), AppUtil2.getContext());
		}
	}
	
}
