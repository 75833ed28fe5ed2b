/*
 * Background thread that compresses a photo file and posts it with request code "60008" and the
 * session token. It stores the returned flow id in the activity's photoPath. On a 200 reply
 * without autoSubmit, it also disables the submit button and passes the id to the activity's
 * uploadPhoto. A non-200 status, a null reply, no network or an exception each end in a toast, and
 * most of these paths also close the progress dialog.
 */
package com.fenrarex.ui;

import com.zx.traveler.R;
import com.zx.traveler.bean.PhotoBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.NetUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class PhotoUploadThread3 extends Thread {
	final PublishGoodsSourceActivity activity;
	private final File photoFile;
	/**
	 * When false, a successful upload goes on to grey out submit and call uploadPhoto. When true,
	 * only photoPath is set.
	 */
	private final boolean autoSubmit;

	PhotoUploadThread3(PublishGoodsSourceActivity activity, File file, boolean autoSubmit) {
		this.activity = activity;
		this.photoFile = file;
		this.autoSubmit = autoSubmit;
	}

	public void run() {
		PhotoBean photoBean = null;
		try {
			if (NetUtil.isNetworkAvailable(AppUtil2.getContext())) {

				// The request's content map is empty; the compressed photo travels as the file
				// argument of postFile.
				Map<String, Object> map2 = new HashMap<String, Object>();
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("inCode", "60008");
				map.put("tokenId", AppConfig.tokenId);
				map.put("content", map2);
				String photoBody = HttpManager.postFile(
						activity.getApplicationContext(),
						map,
						BitmapUtil.compressImage(photoFile.getAbsolutePath()));
				photoBean = HttpManager.parseBean(photoBody,
						PhotoBean.class);
				if (photoBean != null) {
					if (photoBean.getStatus() == 200) {
						activity.photoPath = photoBean
								.getContent().getFlowId();
						if (!autoSubmit) {
							activity.submitButton.setClickable(false);
							activity.submitButton.setBackgroundResource(R.color.grey);
							activity.uploadPhoto(activity.photoPath);
						}
					} else {
						// A non-200 status reports failure through UploadFailedRunnable posted to
						// the UI thread.
						this.interrupt();
						activity
								.runOnUiThread(new UploadFailedRunnable(this));
					}
				} else {
					// A reply that does not parse into a PhotoBean is reported with the
					// server-busy string.
					if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
						activity.progressDialog.dismiss();
					}
					AppUtil2.showToast(R.string.server_busy,
							activity.getApplicationContext());
				}
			} else {
				AppUtil2.showToast("网络无连接，请检查网络",
						AppUtil2.getContext());
			}
		} catch (Exception e) {
			// The failure toast is shown only when a progress dialog is open; in every case the
			// exception is printed.
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
				AppUtil2.showToast("图片上传失败，请重试！",
						activity.getApplicationContext());
			}
			e.printStackTrace();
		}
	}
}
