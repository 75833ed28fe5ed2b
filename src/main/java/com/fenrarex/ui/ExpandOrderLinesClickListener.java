/*
 * Click handler that forwards a layout, the item's order id and the activity's payFlag to
 * uploadPayPic. payFlag is read at click time, so a later change on the activity affects the next
 * click.
 */
package com.fenrarex.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.zx.traveler.bean.OrderDetailContentItemBean;

class ExpandOrderLinesClickListener implements View.OnClickListener {

	private final LinearLayout layout;

	private final OrderDetailContentItemBean contentItem;

	final OrderDetailActivity activity;
	
	ExpandOrderLinesClickListener(OrderDetailActivity activity,
			LinearLayout layout, OrderDetailContentItemBean contentItem) {
		super();
		this.activity = activity;
		this.layout = layout;
		this.contentItem = contentItem;
	}

	@Override
	public void onClick(View v) {
		activity.uploadPayPic(layout, contentItem.getOrderId(), activity.payFlag);
	}

}
