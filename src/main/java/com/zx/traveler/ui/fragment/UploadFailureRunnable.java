package com.zx.traveler.ui.fragment;

import com.zx.traveler.R;
import com.zx.traveler.bean.PhotoBean;
import com.zx.traveler.util.AppUtil;

/**
 * Shows the server's message for a failed photo upload. Status 500 gets the generic server error
 * text instead.
 */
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
			AppUtil.showToast(bean.getMessage(), AppUtil.getContext());
		}else{
			AppUtil.showToast(AppUtil.getString(
					R.string.server_error), AppUtil.getContext());
		}
	}
}
