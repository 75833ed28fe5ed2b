package com.zx.traveler.adapter;

import android.view.View;

import com.zx.traveler.view.dialog.BaseDialog;

/**
 * 关闭联系对方的底部弹窗。
 */
class DismissClickListener implements View.OnClickListener {
	final IndexActivityListAdapter adapter;
	private final BaseDialog dialog;

	DismissClickListener(IndexActivityListAdapter adapter, BaseDialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
