/*
 * Divides the order's empty and info amounts by 100 and asks the activity to load the order layout
 * with the results and its payType.
 */
package com.fenrarex.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.ValidateUtil;

class ShowAmountsListener implements View.OnClickListener {

	private final OrderItemBean orderItem;

	final MyOrderActivity activity;
	private final LinearLayout layout;

	ShowAmountsListener(final MyOrderActivity activity, final OrderItemBean o,
			final LinearLayout layout) {
		this.activity = activity;
		orderItem = o;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		String sollAmount = "";
		String infoAmount = "";
		// A blank value stays ""; otherwise it is parsed and divided, so "1250" gives "12.5" and
		// "100" gives "1.0". A non-numeric value makes parseDouble throw.
		if (!ValidateUtil.isBlank(orderItem.getEmptyAccount()))
			sollAmount = (Double.parseDouble(orderItem.getEmptyAccount()) / 100)
					+ "";
		if (!ValidateUtil.isBlank(orderItem.getInfoAccount()))
			infoAmount = (Double.parseDouble(orderItem.getInfoAccount()) / 100)
					+ "";
		// sollAmount is passed in both the fourth and the sixth argument positions.
		activity.loadOrderLayout(layout,
				String.valueOf(orderItem.getOrderId()), activity.payType,
				sollAmount, infoAmount, sollAmount);
	}
}
