/*
 * Sign-off button for a delivered order. It opens a confirm dialog only when the car-owner
 * confirmation field equals "3", and keeps that dialog in the dialog field so its cancel and
 * proceed listeners can close it. Any other value, including null, shows a toast instead.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;

class ConfirmReceiptClickListener implements OnClickListener {
	
	private final OrderDetailContentItemBean bean;
	final OrderDetailActivity activity;
	/**
	 * Null until the first click that passes the check.
	 */
	Dialog dialog;
	
	ConfirmReceiptClickListener(OrderDetailActivity activity, OrderDetailContentItemBean bean) {
		this.activity = activity;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) {
		// 车主是否送到确认
		if ("3".equals(bean.getCarOwnerCon())) {
			dialog = DialogUtil.showConfirmCancelDialog(activity,
					"货物是否已送到，并已完成签收？", new DismissDialogClickListener2(this), new ConfirmReceiptProceedClickListener(this, bean));
		} else {
			AppUtil2.showToast("车主未送达，不能签收！", activity);
		}
	}
}
