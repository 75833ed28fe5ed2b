package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

import com.zx.traveler.bean.MyCollectedCarsBean.CollectedCarItemBean;
import com.zx.traveler.util.DialogUtil;

/**
 * Opens a confirm/cancel dialog for deleting one car and keeps it in dialog. Both button listeners
 * read that field through this owner to dismiss it, and it stays null until the first click.
 */
class DeleteConfirmListener implements View.OnClickListener {
	Dialog dialog;
	final CollectedCarsAdapter owner;
	private final CollectedCarItemBean bean;

	DeleteConfirmListener(CollectedCarsAdapter owner, CollectedCarItemBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
    public void onClick(View v) {
        this.dialog = DialogUtil.showConfirmCancelDialog(owner.activity, "确定删除吗？", new DismissDialogListener3(this), new ConfirmDeleteListener2(
                this, bean));
    }
}
