/*
 * Click handler that asks for confirmation that goods are loaded. It stores the confirm/cancel
 * dialog in the package-visible dialog field, which DialogDismissListener7 dismisses. It passes
 * itself and the item to an OrderStatusClickListener as the other handler.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.DialogUtil;

//确认已装货监听器
class ReceiptConfirmListener2 implements OnClickListener {

	private final OrderDetailContentItemBean item;
	Dialog dialog;
	final OrderDetailActivity activity;

	ReceiptConfirmListener2(OrderDetailActivity activity,
			OrderDetailContentItemBean item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		dialog = DialogUtil.showConfirmCancelDialog(activity, "确认已装货？",
				new DialogDismissListener7(this),
				new OrderStatusClickListener(this, item));
	}
}
