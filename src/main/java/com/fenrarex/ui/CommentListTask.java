/*
 * Loads the rating items for the activity's userType and appends them to commentItems for the
 * adapter. doInBackground posts classType 1 with the userType and parses the reply into
 * listResult. onSuccess then branches on the reply's status. A 200 status with a non-empty item
 * list appends the items and refreshes the adapter. Statuses 403 and 505 rerun
 * PushInitializer.init, 501 shows the server's message, and 500 or a null result shows a string
 * resource. Items are appended rather than replaced, so running the task twice lists every item
 * twice.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.ListCommentInfoBean;
import com.zx.traveler.bean.ListCommentInfoItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CommentListTask extends BackgroundTask {
	private ListCommentInfoBean listResult;
	final OrderCommentActivity activity;

	CommentListTask(OrderCommentActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (listResult != null) {
			// Statuses other than 200, 403, 505, 501 and 500 match no branch and show nothing.
			if (listResult.getStatus() == 200) {
				//查询成功
				if (listResult.getContent() != null) {
					List<ListCommentInfoItemBean> commentItemInfos =listResult.getContent()
							.getItems();
					// A null or empty item list counts as a failure: it only shows a toast and
					// leaves commentItems as it was.
					if (commentItemInfos!=null && commentItemInfos.size()>0) {
						activity.commentItems.addAll(commentItemInfos);
						activity.commentAdapter.notifyDataSetChanged();
					}else {
						AppUtil2.showToast("加载评论项失败", AppUtil2.getContext());
					}
				}
			} else if (listResult.getStatus() == 403
					|| listResult.getStatus() == 505) {
				// Both 403 and 505 lead here, with the application context, and show no toast.
				PushInitializer.init(AppUtil2.getContext());
			} else if (listResult.getStatus() == 501) {
				AppUtil2.showToast(listResult.getMessage(), AppUtil2.getContext());
			} else if (listResult.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}

		} else {
			AppUtil2.showToast(R.string.server_busy, activity);
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> inMap = new HashMap<String, Object>();
		inMap.put("classType", 1);
		inMap.put("userType", activity.userType);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50030");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", inMap);
		try {
			String json = HttpManager.postJson(activity, map);
			// If an exception is thrown, listResult stays null, and onSuccess reports that with
			// the server_busy toast.
			listResult = HttpManager.parseBean(json,ListCommentInfoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
