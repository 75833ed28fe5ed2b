/*
 * Click handler for the goods-publishing screen: it asks the activity to open the gallery for the
 * stored item index.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class ChoiceItemDismissListener implements View.OnClickListener {
	final PublishGoodsSourceActivity activity;
	private final int itemIndex;
	private final BaseDialog dialog;

	ChoiceItemDismissListener(PublishGoodsSourceActivity activity, int itemIndex, BaseDialog dialog) {
		this.activity = activity;
		this.itemIndex = itemIndex;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		// The gallery is requested first and the dialog is dismissed only after that call returns.
		activity.openGallery(itemIndex);
		dialog.dismiss();
	}
}
