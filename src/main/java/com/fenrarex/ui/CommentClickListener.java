/*
 * Click handler that opens OrderCommentActivity for an order. It passes the other party's
 * publisher id, a user type and the order id.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;

class CommentClickListener implements View.OnClickListener {

	private final OrderDetailContentItemBean contentItem;

	final OrderDetailActivity activity;
	
	CommentClickListener(OrderDetailActivity activity,
			OrderDetailContentItemBean contentItem) {
		super();
		this.activity = activity;
		this.contentItem = contentItem;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OrderCommentActivity.class);
		// orderType "2" sends the goods publisher id with userType 2, and any other orderType
		// sends the car publisher id with userType 1. Appending "" makes the id a String extra
		// whatever its type.
		if("2".equals(activity.orderType)) {
			intent.putExtra("areCommentsUser",contentItem.getGoodsPubId()+"");
			intent.putExtra("userType", 2);
		}else {
			intent.putExtra("areCommentsUser",contentItem.getCarsPubId()+"");
			intent.putExtra("userType", 1);
		}
		intent.putExtra("cmtOrderId", contentItem.getOrderId());
		activity.startActivity(intent);
	}

}
