package com.fenrarex.ui;

import android.content.DialogInterface;

import com.zx.traveler.bean.UpdateVersionConfigBean;

/**
 * 升级对话框：确定开始下载新版本；取消则结束这次版本检查。
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final SearchMode_IndexActivity activity;
	private final UpdateVersionConfigBean updateConfig;

	UpdateConfirmListener(SearchMode_IndexActivity activity, UpdateVersionConfigBean config) {
		this.activity = activity;
		this.updateConfig = config;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.startUpdate();
		} else {
			activity.onUpdateFinished(false);
		}
	}
}
