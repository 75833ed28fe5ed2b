/*
 * Click handler that hands an order item and its list position to the activity's
 * showCancelTipDialog. All decisions happen there; the listener only binds the two values to one
 * button.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;

class OrderActionClickListener implements View.OnClickListener {

	private final OrderDetailContentItemBean contentItem;

	final OrderDetailActivity activity;
	
	private final int position;

	OrderActionClickListener(OrderDetailActivity activity,
			OrderDetailContentItemBean contentItem, int position) {
		super();
		this.activity = activity;
		this.contentItem = contentItem;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.showCancelTipDialog(contentItem, position);
	}

}
