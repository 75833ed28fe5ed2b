/*
 * Posted to the UI thread after a non-200 photo upload reply. It dismisses the activity's progress
 * dialog if one is showing and always shows the failure toast.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class UploadFailedRunnable implements Runnable {
	final PhotoUploadThread3 owner;

	UploadFailedRunnable(PhotoUploadThread3 photoUploadThread) {
		this.owner = photoUploadThread;
	}

	public void run() {
		if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
			owner.activity.progressDialog.dismiss();
		}
		AppUtil2.showToast("图片上传失败，请重试！",
				owner.activity.getApplicationContext());
	}
}
