/*
 * Dialog button handler that passes the UpdateVersionConfigBean given at construction to
 * SystemSetActivity.confirmUpdate; which button was pressed is not checked, so every button wired
 * to this listener triggers the same call.
 */
package com.fenrarex.ui;

import android.content.DialogInterface;

import com.zx.traveler.bean.UpdateVersionConfigBean;

/**
 * 升级确认事件监听
 */
 class UpdateConfirmListener2 implements DialogInterface.OnClickListener {

	final SystemSetActivity activity;
	private final UpdateVersionConfigBean updateConfig;

	UpdateConfirmListener2(SystemSetActivity activity,
                           UpdateVersionConfigBean config) {
		this.activity=activity;
		this.updateConfig = config;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.confirmUpdate(this.updateConfig);

	}
}
