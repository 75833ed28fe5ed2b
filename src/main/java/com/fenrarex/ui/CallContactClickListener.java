/*
 * Button handler inside an existing BaseDialog that closes that dialog and opens a call-service
 * dialog for the activity's current orderItem. ValidateUtil.isEnabledFlag, read at click time,
 * decides which contact is used.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.dialog.BaseDialog;

class CallContactClickListener implements View.OnClickListener {

	private final BaseDialog dialog;

	final OrderDetailActivity activity;
	
	CallContactClickListener(OrderDetailActivity activity,
			BaseDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Both branches below assign all three values, so these starting nulls are always replaced
		// before the dialog call.
		String phone=null;
		String linkman=null;
		String flag=null;
		// Flag on pairs the goods contact with getIsGoodAudit; flag off pairs the car contact with
		// getIsCarAudit.
		if(ValidateUtil.isEnabledFlag()){
			phone = activity.orderItem.getGoodsPhone();
			linkman = activity.orderItem.getGoodslinkMan();
			flag=activity.orderItem.getIsGoodAudit();
		}else{
			phone = activity.orderItem.getCarsLinkBillId();
			linkman = activity.orderItem.getCarsLinkName();
			flag=activity.orderItem.getIsCarAudit();
		}
		
		// The dialog passed in is dismissed before the new one is shown, so the two are not on
		// screen together.
		dialog.dismiss();
		DialogUtil.showCallServiceDialog(activity, linkman, phone,flag);
	}

}
