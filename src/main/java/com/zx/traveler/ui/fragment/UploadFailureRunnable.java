/*
 * Shows on the UI thread why a photo upload was refused: the server's own message for any non-200
 * status except 500, which gets the generic server-error text.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.R;
import com.zx.traveler.bean.PhotoBean;
import com.zx.traveler.util.AppUtil2;

class UploadFailureRunnable implements Runnable {
	final PhotoUploadThread uploadThread;
	private final PhotoBean bean;

	UploadFailureRunnable(PhotoUploadThread photoUploadThread, PhotoBean bean) {
		uploadThread = photoUploadThread;
		this.bean = bean;
	}

	@Override
	public void run() {
		if(bean.getStatus() != 500){
			AppUtil2.showToast(bean.getMessage(), AppUtil2.getContext());
		}else{
			AppUtil2.showToast(AppUtil2.getString2(
					R.string.server_error), AppUtil2.getContext());
		}
	}
}
