package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.MyCollectedCarsBean.CollectedCarItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.DialogUtil;

class CallClickListener implements View.OnClickListener {
	final CollectedCarsAdapter owner;
	private final CollectedCarItemBean bean;

	CallClickListener(CollectedCarsAdapter owner, CollectedCarItemBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	/**
	 * 拨打电话
	 */
	@Override
	public void onClick(View v) {
		// The call dialog is shown only in debugMode. Otherwise loggedIn selects the bound-phone
		// prompt over the login prompt.
		if (AppConfig.debugMode) {
			DialogUtil.showCallServiceDialog(owner.activity,
					bean.getLinkman(), bean.getContactNumber(),bean.getGetIsCarAudit());
		} else {
			if (AppConfig.loggedIn) {
				DialogUtil.showBoundPhoneDialog(owner.activity, false);
			} else {
				DialogUtil.showLoginPromptDialog(owner.activity, -1);
			}
		}
	}
}
