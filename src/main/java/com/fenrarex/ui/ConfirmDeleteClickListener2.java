/*
 * Handles the confirm button of the delete dialog. It reads the goods id at the owner's position,
 * passes it to the activity's searchGoods, and closes the dialog. An empty list shows a toast
 * instead.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.util.AppUtil2;

class ConfirmDeleteClickListener2 implements
		android.view.View.OnClickListener {

	final DeleteGoodsClickListener owner;

	ConfirmDeleteClickListener2(DeleteGoodsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// An empty list skips the lookup, so get is never called on it.
		if (this.owner.activity.goodsList.size() > 0) {
			String goodsId = this.owner.activity.goodsList.get(this.owner.position).getGoodsId();
			this.owner.activity.searchGoods(goodsId);
			this.owner.dialog.dismiss();
		} else {
			AppUtil2.showToast("该车源信息已取消！", this.owner.activity);
		}
		// Runs on both branches, so the dialog closes whether or not a lookup happened.
		this.owner.dialog.dismiss();
	}
}
