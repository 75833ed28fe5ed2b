/*
 * Applies the result of an image URL check. The message carries a map with isCheck and urlStr: a
 * valid URL is displayed into the activity's imageView with ImageLoader. An invalid big-image URL
 * is retried once with "_big" removed, and a later failure closes the activity with a toast, first
 * setting a result when it came from my-order.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zx.traveler.util.AppLog;

import java.util.Map;

// 处理器
class SpaceImageHandler extends Handler {

	final SpaceImageDetailActivity activity;

	SpaceImageHandler(SpaceImageDetailActivity activity) {
		super();
		this.activity = activity;

	}

	@Override
	public void handleMessage(Message msg) {
		Map<String, Object> map = (Map<String, Object>) msg.obj;
		// The map must hold a Boolean under isCheck; a missing key unboxes null and throws.
		boolean isCheck = (Boolean) map.get("isCheck");
		String urlStr = (String) map.get("urlStr");
		if (isCheck) {
			ImageLoader.getInstance().displayImage(urlStr, activity.imageView);
		} else {
			// useBigImage is cleared after the retry, so a second failure takes the finish path;
			// for example ".../a_big.jpg" is retried as ".../a.jpg".
			if (activity.useBigImage) {
				String smallUrl1 = activity.pictureUrl;
				AppLog.error("SpaceImageDetailActivity", "替换后的小图url:" + smallUrl1.replace("_big", ""));
				activity.loadImage(smallUrl1.replace("_big", ""));
				activity.useBigImage = false;
			} else {
				// Only when opened from my-order does the caller receive
				// isFromSpaceImageDetailActivity before the finish.
				if (activity.isFromMyOrder) {
					Intent intent = new Intent();
					intent.putExtra("isFromSpaceImageDetailActivity", true);
					activity.setResult(activity.resultCode, intent);
				}
				activity.finish();
				Toast.makeText(activity, "链接无效!", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
