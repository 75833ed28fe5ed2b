/*
 * Sends the finished comment for an order and reacts to the server's reply. doInBackground builds
 * the request from the activity's orderId, userType, ratingItems and commentUser, together with
 * the typed comment, the user id and the current time. It stores the parsed reply in
 * activity.commentBean. onSuccess first dismisses the progress dialog. On status 200 with content
 * it shows the server's info text and closes the activity. It handles 403, 505, 501, 500 and a
 * null reply the same way CommentListTask does.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.CommentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.DateUtils2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class CommentSubmitTask extends BackgroundTask{
	final OrderCommentActivity activity;
	private final String comment;

	CommentSubmitTask(OrderCommentActivity activity, Context context,
			String comment) {
		super(context);
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	public void onSuccess() {
		if (activity.progressDialog.isShowing() || activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (activity.commentBean != null) {
			if (activity.commentBean.getStatus() == 200) {
				// A 200 reply without content neither shows a toast nor finishes, so the screen
				// stays open.
				if (activity.commentBean.getContent() != null) {
					AppUtil2.showToast(activity.commentBean.getContent().getInfo(), activity);
					activity.finish();
				}
			} else if (activity.commentBean.getStatus() == 403
					|| activity.commentBean.getStatus() == 505) {
				PushInitializer.init(AppUtil2.getContext());
			} else if (activity.commentBean.getStatus() == 501) {
				AppUtil2.showToast(activity.commentBean.getMessage(), AppUtil2.getContext());
			} else if (activity.commentBean.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}

		} else {
			AppUtil2.showToast(R.string.server_busy, activity);
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> inMap = new HashMap<String, Object>();
		inMap.put("cmtOrderId", activity.orderId);
		inMap.put("commentClass", activity.userType);
		inMap.put("cmtDtlItems", activity.ratingItems);
		inMap.put("areCommentsUser", activity.commentUser);
		inMap.put("cmtDesc", comment);
		inMap.put("cmtOpId", AppConfig.userId);
		// The timestamp comes from the device clock when the request is built, formatted as
		// year-month-day and hour:minute:second on a 24-hour clock.
		inMap.put("cmtDate",
				DateUtils2.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50031");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", inMap);
		// the request map holds the token id, so only its content is logged
		AppLog.error("OrderCommentActivity", "map2:" + inMap);
		try {
			String json = HttpManager.postJson(activity, map);
			// An exception leaves commentBean unchanged, and if it is still null onSuccess shows
			// the server_busy toast.
			activity.commentBean = HttpManager.parseBean(json, CommentBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
