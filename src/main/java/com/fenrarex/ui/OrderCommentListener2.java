/*
 * Opens OrderCommentActivity for an order and names the other party as the user to be commented
 * on.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.OrderItemBean;

class OrderCommentListener2 implements View.OnClickListener {

	private final OrderItemBean orderItem;

	final MyOrderActivity activity;

	OrderCommentListener2(final MyOrderActivity activity, final OrderItemBean o) {
		this.activity = activity;
		orderItem = o;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OrderCommentActivity.class);
		// Car owners comment on the goods publisher with userType 2; everyone else comments on the
		// cars publisher with userType 1. Ids are passed as strings built with + "".
		if (activity.isCarOwner(orderItem)) {
			intent.putExtra("areCommentsUser",
					orderItem.getGoodsPubId() + "");
			intent.putExtra("userType", 2);
		} else {
			intent.putExtra("areCommentsUser", orderItem.getCarsPubId()
					+ "");
			intent.putExtra("userType", 1);
		}
		intent.putExtra("cmtOrderId", orderItem.getOrderId() + "");
		activity.startActivity(intent);

	}
}
