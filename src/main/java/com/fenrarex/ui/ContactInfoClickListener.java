/*
 * Handles the contact choice in the bid dialog: it closes that dialog first, then opens the
 * call-service dialog with the item's link name, link phone and audit flag, so the two are not
 * shown together.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.view.dialog.BaseDialog;

class ContactInfoClickListener implements View.OnClickListener {

	final SearchBidAnswerActivity activity;
	private final BaseDialog dialog;
	private final SearchAnswerGoodsContentItemBean item;

	ContactInfoClickListener(SearchBidAnswerActivity activity, BaseDialog dialog, SearchAnswerGoodsContentItemBean item) {
        this.activity = activity;
        this.dialog = dialog;
        this.item = item;
    }
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		DialogUtil.showCallServiceDialog(activity, item.getBlinkMan(), item.getBlinkPhone(), item.getIsGoodAudit());
	}
}
