/*
 * Delete button of a collected-car row that shows a confirm/cancel dialog. The dialog is kept in
 * the dialog field so both button listeners created here can dismiss it through this object.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

import com.zx.traveler.bean.MyCollectedCarsFindBean;
import com.zx.traveler.util.DialogUtil;

class DeleteCarConfirmListener implements View.OnClickListener {
	private final MyCollectedCarsFindBean.CollectedCarFindItemBean item;

	final MyCollectedCarsAdapter owner;
	/**
	 * Reassigned on each click and null until the first click.
	 */
	Dialog dialog;

	DeleteCarConfirmListener(final MyCollectedCarsAdapter owner,
			final MyCollectedCarsFindBean.CollectedCarFindItemBean item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		dialog = DialogUtil.showConfirmCancelDialog(owner.activity, "确定删除吗？",
				new CloseDialogListener3(this), new ConfirmDeleteCarListener(this,item));
	}
}
