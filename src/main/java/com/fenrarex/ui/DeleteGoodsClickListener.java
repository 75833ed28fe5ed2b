/*
 * Shows a delete confirmation for the goods at one list position. The dialog it creates, its
 * activity and its position are read by the cancel and confirm listeners, which get this object as
 * their owner.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

import com.zx.traveler.util.DialogUtil;

class DeleteGoodsClickListener implements View.OnClickListener {

	Dialog dialog;

	public DeleteGoodsClickListener(Mygoods_source_Activity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	final Mygoods_source_Activity activity;
	/**
	 * Fixed when the row is bound; the confirm listener uses it later to index goodsList.
	 */
	int position;

	@Override
	public void onClick(View v) {
		// Stored so both button listeners can dismiss it; each click replaces it with a new
		// dialog.
		this.dialog = DialogUtil.showConfirmTextDialog(this.activity,
				"确定要删除该货源吗?", new CancelDialogClickListener(this),
				new ConfirmDeleteClickListener2(this));
	}
}
