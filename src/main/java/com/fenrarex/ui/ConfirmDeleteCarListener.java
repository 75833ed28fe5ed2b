/*
 * Confirm button of the delete-car dialog. It clears the activity's locationStarted flag, closes
 * the dialog, then asks the activity to delete the collected car by its ctId.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.MyCollectedCarsFindBean;

class ConfirmDeleteCarListener implements View.OnClickListener {
	private final MyCollectedCarsFindBean.CollectedCarFindItemBean item;

	final  DeleteCarConfirmListener ownerListener;
	
	ConfirmDeleteCarListener(DeleteCarConfirmListener ownerListener,
			final MyCollectedCarsFindBean.CollectedCarFindItemBean item) {
		this.ownerListener = ownerListener;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ownerListener.owner.activity.locationStarted = false;
		ownerListener.dialog.dismiss();
		// The item handed over by DeleteCarConfirmListener decides which entry is deleted.
		ownerListener.owner.activity.deleteMyCollectCars(item.getCtId()); 
	}
}
