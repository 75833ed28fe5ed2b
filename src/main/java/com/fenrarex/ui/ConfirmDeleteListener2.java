/*
 * Confirm button for DeleteConfirmListener's dialog: it dismisses that dialog, then passes the
 * car's ctId to the activity's loadByKeyword.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.MyCollectedCarsBean.CollectedCarItemBean;

class ConfirmDeleteListener2 implements View.OnClickListener {
	final DeleteConfirmListener owner;
	private final CollectedCarItemBean bean;

	ConfirmDeleteListener2(DeleteConfirmListener owner, CollectedCarItemBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
		owner.owner.activity.loadByKeyword(
				bean.getCtId());
	}
}
