/*
 * Opens the order detail screen for the order linked to a guarantee-free row, starting it from the
 * adapter's fragment.
 */
package com.zx.traveler.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.fenrarex.ui.OrderDetailActivity;

class OrderReviewClickListener implements View.OnClickListener {
	private final Long orderId;
	final GuaranteeFreeAdapter owner;
	
	OrderReviewClickListener (GuaranteeFreeAdapter owner,Long orderId){
		this.owner = owner;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(owner.owner.getActivity(), OrderDetailActivity.class);
		// Passes an empty order state, order type "0" and the order id as a Long extra under the
		// key OrderId.
		intent.putExtra("orderState", "");
		intent.putExtra("orderType", "0");
		intent.putExtra("OrderId", orderId);
		owner.owner.startActivity(intent);
	}

}
