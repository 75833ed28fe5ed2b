/*
 * Opens the call dialog for the order's counterpart, passing a name, a phone number and an audit
 * flag to showCallServiceDialog.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.ValidateUtil;

class ContactClickListener2 implements View.OnClickListener {
	private final int type;
	private final OrderDetailContentItemBean bean;
	final OrderDetailActivity activity;

	ContactClickListener2(OrderDetailActivity activity, int type, OrderDetailContentItemBean bean) {
		this.activity = activity;
		this.type = type;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		// Both branches read the same fields and show the same dialog, so the outcome depends only
		// on isEnabledFlag.
		if ("2".equals(type)) {
			String phoneNumber;
			String name;
			String isAudit;

			// ValidateUtil.isEnabledFlag picks the side: true takes the goods contact with the car
			// audit flag, and false takes the car link contact with the goods audit flag.
			if (ValidateUtil.isEnabledFlag()) {
				phoneNumber = bean.getGoodsPhone();
				name = bean.getGoodslinkMan();
				isAudit = bean.getIsCarAudit();
			} else {
				phoneNumber = bean.getCarsLinkBillId();
				name = bean.getCarsLinkName();
				isAudit = bean.getIsGoodAudit();
			}
			DialogUtil.showCallServiceDialog(
					activity, name,
					phoneNumber,
					isAudit);
		} else {
			String phoneNumber;
			String name;
			String isAudit;

			if (ValidateUtil.isEnabledFlag()) {
				phoneNumber = bean.getGoodsPhone();
				name = bean.getGoodslinkMan();
				isAudit = bean.getIsCarAudit();
			} else {
				phoneNumber = bean.getCarsLinkBillId();
				name = bean.getCarsLinkName();
				isAudit = bean.getIsGoodAudit();
			}
			DialogUtil.showCallServiceDialog(
					activity, name,
					phoneNumber,
					isAudit);
		}
	}
}
