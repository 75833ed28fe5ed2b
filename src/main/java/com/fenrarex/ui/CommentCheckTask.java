/*
 * Asks the server whether an order has already been commented on and stores the answer in the
 * activity's fields instead of returning it. doInBackground posts the order id and user id and
 * parses the reply into isCommentBean. onSuccess then reads that bean: an info value of "N"
 * appends the stored detail items to isCommentItems and refreshes the adapter, and any other value
 * calls activity.onComplete().
 */
package com.fenrarex.ui;

import android.content.Context;
import android.widget.Toast;

import com.zx.traveler.bean.IsCommentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class CommentCheckTask extends BackgroundTask {
	final OrderCommentActivity activity;
	private final String orderId;

	CommentCheckTask(OrderCommentActivity activity, Context context,
			String orderId) {
		super(context);
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void onSuccess() {
		// A null isCommentBean, for example after the post or parse threw, makes this method do
		// nothing at all.
		if (activity.isCommentBean != null) {
			if (activity.isCommentBean.getStatus() == 200
					&& activity.isCommentBean.getContent() != null) {
				activity.commentStatus = activity.isCommentBean.getContent().getInfo();
				AppLog.error("OrderCommentActivity", "isComment isComment:" + activity.commentStatus);
				// The adapter's getView also reads commentStatus to choose which list it renders a
				// row from.
				if ("N".equals(activity.commentStatus)) {
					activity.isCommentItems.addAll(activity.isCommentBean.getContent().getCmtDtlItems());
					activity.commentAdapter.notifyDataSetChanged();
				}else {
					activity.onComplete();
				}
			} else {
				// A non-200 status or a missing content only shows a short toast, and
				// commentStatus keeps its old value.
				Toast.makeText(activity, "请求失败！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> inMap = new HashMap<String, Object>();
		inMap.put("orderId", orderId);
		inMap.put("userId", AppConfig.userId);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50403");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", inMap);
		// the request map holds the token id, so only its content is logged
		AppLog.error("OrderCommentActivity", "map2:" + inMap.toString());
		String josnBody;
		try {
			// Any exception here is printed and swallowed, so isCommentBean keeps whatever value
			// it held before.
			josnBody = HttpManager.postJson(activity, map);
			activity.isCommentBean = HttpManager.parseBean(josnBody,IsCommentBean.class);
			AppLog.error("OrderCommentActivity", "josnBody:" + josnBody);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
