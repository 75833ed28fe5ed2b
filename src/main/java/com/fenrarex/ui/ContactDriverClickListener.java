/*
 * Contact button on the order page that picks whose details to show based on orderType. For "2" it
 * passes the goods contact's name, phone and audit state to the call dialog. For any other type it
 * passes the car contact's name, phone and audit state.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.DialogUtil;

class ContactDriverClickListener implements OnClickListener {
	
	private String contactPhone;
	private final OrderDetailContentItemBean bean;
	final OrderDetailActivity activity;
	
	ContactDriverClickListener(OrderDetailActivity activity, OrderDetailContentItemBean bean) {
		this.activity = activity;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) {
		// Calling equals on the literal keeps a null orderType on the else branch instead of
		// throwing.
		if ("2".equals(activity.orderType)) {
			contactPhone = bean.getGoodsPhone();

			DialogUtil.showCallServiceDialog(activity,
				bean.getGoodslinkMan(), contactPhone, bean.getIsGoodAudit() /* 货主实名认证状态 */);
		} else {
			contactPhone = bean.getCarsLinkBillId();

			DialogUtil.showCallServiceDialog(activity, bean.getCarsLinkName(),
				contactPhone, bean.getIsCarAudit() /* 车主实名认证状态 */);
		}
	}
}
