/*
 * Opens QRCodeActivity for an order, passing the order id Base64-encoded under the "orderId" key.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.Base64Util;
import com.zx.traveler.util.IntentUtil;

class QrCodeListener implements View.OnClickListener {

	private final OrderItemBean orderItem;

	final MyOrderActivity activity;

	QrCodeListener(final MyOrderActivity activity, final OrderItemBean o) {
		this.activity = activity;
		orderItem = o;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// String.valueOf turns the id into text first, so the QR screen receives the encoded text
		// rather than the raw id.
		bundle.putString(
				"orderId",
				Base64Util.encode(String.valueOf(orderItem.getOrderId())));
		IntentUtil.startActivity(activity, QRCodeActivity.class, bundle);
	}
}
