/*
 * Button handler inside a BaseDialog that closes the dialog and calls RequestUtil.openChatWithUser
 * with "2", a publisher phone and a store path taken from the activity's orderItem.
 * ValidateUtil.isEnabledFlag, read at click time, picks the goods-side values when true and the
 * car-side values otherwise.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.dialog.BaseDialog;

class PubPhoneShareListener implements View.OnClickListener {

	private final BaseDialog dialog;

	final OrderDetailActivity activity;
	
	PubPhoneShareListener(OrderDetailActivity activity,
			BaseDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String phone = null;
		String linkman = null;
		if (ValidateUtil.isEnabledFlag()) {
			phone = activity.orderItem.getGoodsPubPhone();
			// The variable linkman holds the store path here, not a contact name.
			linkman = activity.orderItem.getGoodsStorePath();
		} else {
			phone = activity.orderItem.getCarsPubPhone();
			linkman = activity.orderItem.getCarsStorePath();
		}

		dialog.dismiss();
		RequestUtil.openChatWithUser("2", phone, linkman);
	}

}
