/*
 * Opens the comment screen for this order. With orderType "2" it names the goods publisher as the
 * user to comment on, with userType 2; otherwise it names the car publisher, with userType 1. The
 * order id is always added.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;

class OpenCommentClickListener implements OnClickListener {

	private final OrderDetailContentItemBean bean;
	final OrderDetailActivity activity;
	
	OpenCommentClickListener(OrderDetailActivity activity, OrderDetailContentItemBean bean) {
		this.activity = activity;
		this.bean = bean;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(activity, OrderCommentActivity.class);
		if ("2".equals(activity.orderType)) {// 货主评价
			// Appending "" turns the id into a String extra.
			intent.putExtra("areCommentsUser", bean.getGoodsPubId() + "");
			intent.putExtra("userType", 2);
		} else { // 车主评价
			intent.putExtra("areCommentsUser", bean.getCarsPubId() + "");
			intent.putExtra("userType", 1);
		}
		intent.putExtra("cmtOrderId", bean.getOrderId());
		activity.startActivity(intent);
	}
}
