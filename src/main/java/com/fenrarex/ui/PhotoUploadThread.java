/*
 * Uploads one photo for the car-edit screen on its own thread. It checks connectivity, compresses
 * the file and posts it with inCode 60008 and an empty content map. On status 200 it stores the
 * returned flow id and picture URL in the activity's maps under the photo's position. It then
 * hands a message carrying that position to the activity's handler.
 */
package com.fenrarex.ui;

import android.os.Message;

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

class PhotoUploadThread extends Thread {

	private final File photoFile;

	private final int position;

	private final boolean showToast;

	final EditCarActivity activity;

	PhotoUploadThread(EditCarActivity activity, boolean showToast,
			File photoFile, int position) {
		this.activity = activity;
		this.showToast = showToast;
		this.photoFile = photoFile;
		this.position = position;
	}

	@Override
	public void run() {
		try {
			if (!NetUtil.isNetworkAvailable(AppUtil2.getContext())) {
				// With no network nothing is uploaded, and the toast appears only when showToast
				// is true.
				if (showToast) {
					AppUtil2.showToast(R.string.no_network,
							AppUtil2.getContext());
				}
			} else {
				File file = BitmapUtil.compressImage(photoFile.getAbsolutePath());
				Map<String, Object> content = new HashMap<String, Object>();

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("inCode", "60008");
				map.put("tokenId", AppConfig.tokenId);
				map.put("content", content);

				String resp = HttpManager.postFile(
						activity.getApplicationContext(), map, file);
				PhotoBean bean = HttpManager.parseBean(resp, PhotoBean.class);
				if (bean != null && bean.getStatus() == 200) {
					String filePostName = bean.getContent().getFlowId();
					String pictureUrl = bean.getContent().getPictureUrl();
					activity.photoIdMap.put(position, filePostName);
					activity.photoIdBackup.put(position, pictureUrl);
					Message msg = Message.obtain();
					msg.what = position;
					// handleMessage is called directly, so it runs on this upload thread instead
					// of being queued to the handler's looper.
					activity.handler.handleMessage(msg);
				}
			}
		} catch (Exception e) {
			// On any exception the loading dialog is closed only if it is showing, and the failure
			// toast needs both that condition and showToast.
			if (activity.loadingDialog2 != null
					&& activity.loadingDialog2.isShowing()) {
				activity.loadingDialog2.dismiss();
				if (showToast) {
					AppUtil2.showToast(R.string.pic_post_unsuccess,
							activity.getApplicationContext());
				}
			}
			e.printStackTrace();
		}
	}
}
