/*
 * Opens OrderCommentActivity so the user can comment on the other party of an order, passing the
 * order id as cmtOrderId.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;

// 评论
class CommentOrderListener implements OnClickListener {
	final OrderDetailActivity activity;
	private final OrderDetailContentItemBean orderItem;

	CommentOrderListener(OrderDetailActivity activity,
			OrderDetailContentItemBean orderItem) {
		this.activity = activity;
		this.orderItem = orderItem;
	}

	@Override
	public void onClick(View arg0) {
		final Intent intent = new Intent(activity, OrderCommentActivity.class);
		// A car owner comments on the goods publisher with userType 2; any other user comments on
		// the car publisher with userType 1. Ids are sent as strings built with String.valueOf.
		if (activity.isCarOwner(orderItem)) {
			intent.putExtra("areCommentsUser",
					new StringBuilder(String.valueOf(orderItem.getGoodsPubId()))
							.toString());
			intent.putExtra("userType", 2);
		} else {
			intent.putExtra("areCommentsUser",
					new StringBuilder(String.valueOf(orderItem.getCarsPubId()))
							.toString());
			intent.putExtra("userType", 1);
		}
		intent.putExtra("cmtOrderId",
				new StringBuilder(String.valueOf(orderItem.getOrderId()))
						.toString()); // 订单编号
		activity.startActivity(intent);
	}
}
