package com.fenrarex.ui;

import android.view.View;

/**
 * 关闭首次进入首页的提示框。
 */
class DismissPopupListener implements View.OnClickListener {
	final SearchMode_IndexActivity activity;

	DismissPopupListener(SearchMode_IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tipDialog.dismiss();
	}
}
