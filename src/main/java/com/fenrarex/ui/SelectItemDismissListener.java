/*
 * Click handler that passes its stored item index to the publishing screen's selectItemAt, then
 * dismisses the dialog it was given.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

class SelectItemDismissListener implements View.OnClickListener {
	final PublishGoodsSourceActivity activity;
	private final int itemIndex;
	private final BaseDialog dialog;

	SelectItemDismissListener(PublishGoodsSourceActivity activity, int itemIndex, BaseDialog dialog) {
		this.activity = activity;
		this.itemIndex = itemIndex;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		activity.selectItemAt(itemIndex);
		dialog.dismiss();
	}
}
