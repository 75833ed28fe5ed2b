/*
 * Click handler that opens QRCodeActivity for an order, handing over the order id as Base64 text
 * under the key orderId.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.Base64Util;
import com.zx.traveler.util.IntentUtil;

class QrCodeClickListener implements View.OnClickListener {

	private final OrderDetailContentItemBean contentItem;

	final OrderDetailActivity activity;
	
	QrCodeClickListener(OrderDetailActivity activity,
			OrderDetailContentItemBean contentItem) {
		super();
		this.activity = activity;
		this.contentItem = contentItem;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		// String.valueOf turns the id into text before encoding, so a null id is encoded as the
		// text "null".
		b.putString("orderId", Base64Util.encode(String.valueOf(contentItem
				.getOrderId())));
		IntentUtil.startActivity(activity, QRCodeActivity.class, b);
	}

}
