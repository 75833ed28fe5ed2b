/*
 * Confirms a bid: closes confirmDialog, shows a cancellable progress dialog, and only then calls
 * loadBidData; BidSubmitTask.onSuccess dismisses loadingDialog7, so the field must be set first.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;

class ProcessingClickListener implements View.OnClickListener {

	final SearchBidAnswerActivity activity;

	private final String text;
	
	ProcessingClickListener(SearchBidAnswerActivity activity, String remark) {
        this.activity = activity;
        text = remark;
    }
	
	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
		activity.loadingDialog7 = ProgressDialog.show(activity, null, "正在处理...");
		activity.loadingDialog7.setCancelable(true);
		activity.loadBidData(text);
	}
}
