/*
 * Background task that compresses a receipt image file, uploads it, and then opens the activity's
 * photo detail for the returned picture. doInBackground stores the parsed PhotoBean in
 * activity.photoBean, and onSuccess reads it back. If that field is null at that point, the
 * server_busy toast is shown.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.PhotoBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.BitmapUtil;
import com.zx.traveler.util.HttpManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class ReceiptFileUploadTask extends BackgroundTask {

	final OrderDetailActivity activity;
	
	private final File file;

	ReceiptFileUploadTask(OrderDetailActivity activity, Context context,
			File file) {
		super(context);
		this.activity = activity;
		this.file = file;
	}

	@Override
	public void onSuccess() {
		if (activity.photoBean != null) {
			// A reply with any status other than 200, or without content, shows the receipt-upload
			// failure toast.
			if (activity.photoBean.getStatus() == 200
					&& activity.photoBean.getContent() != null) {
				activity.openPhotoDetail(activity.photoBean);
			} else {
				AppUtil2.showToast("回单上传失败!", AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		// The content map stays empty: the compressed file travels as the upload body, and the
		// envelope carries only inCode and tokenId.
		HashMap<String, Object> map = new HashMap<String, Object>();
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("inCode", "60008");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map);
		try {
			String json = HttpManager.postFile(
					activity.getApplicationContext(), map2,
					BitmapUtil.compressImage(file.getAbsolutePath()));
			activity.photoBean = HttpManager.parseBean(json, PhotoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
