/*
 * Shows the cancel-order confirmation dialog and keeps it in activity.cancelDialog so both of its
 * buttons can dismiss it. The cancel button gets CancelDismissListener. The confirm button gets
 * CancelConfirmListener, which carries this order and position forward.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.DialogUtil;

// 取消订单
class CancelOrderListener implements OnClickListener {
	final OrderDetailActivity activity;
	private final OrderDetailContentItemBean orderItem;
	private final int position;

	CancelOrderListener(OrderDetailActivity activity,
			OrderDetailContentItemBean orderItem, int position) {
		this.activity = activity;
		this.orderItem = orderItem;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		activity.cancelDialog = DialogUtil.showConfirmCancelDialog(activity,
				"确定取消订单吗？", new CancelDismissListener(this), new CancelConfirmListener(
						this, orderItem, position));
	}
}
