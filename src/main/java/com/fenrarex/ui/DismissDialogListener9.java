package com.fenrarex.ui;

import android.view.View;

/**
 * 不开启GPS：关闭提示框。
 */
class DismissDialogListener9 implements View.OnClickListener {
	final SearchMode_IndexActivity activity;

	DismissDialogListener9(SearchMode_IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadingDialog.dismiss();
	}
}
