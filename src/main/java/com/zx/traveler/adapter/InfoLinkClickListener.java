package com.zx.traveler.adapter;

import android.view.View;

import com.zx.traveler.util.DialogUtil;

/**
 * 联系弹窗里的“咨询客服”：关闭弹窗，提示拨打客服热线。
 */
class InfoLinkClickListener implements View.OnClickListener {
	final IndexActivityListAdapter adapter;

	InfoLinkClickListener(IndexActivityListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.dialog.dismiss();
		DialogUtil.showHelpCallDialog(adapter.activity, adapter.orgName, adapter.customerPhone);
	}
}
