package com.fenrarex.ui;

import android.view.View;

/**
 * 取消竞价确认框。
 */
class DismissClickListener5 implements View.OnClickListener {
	final SearchMode_IndexActivity activity;

	DismissClickListener5(SearchMode_IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bidConfirmDialog.dismiss();
	}
}
