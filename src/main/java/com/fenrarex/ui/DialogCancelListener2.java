/*
 * When the update dialog is cancelled, clears the shared static updateChecking flag and has
 * SystemSetActivity reset its update state with false.
 */
package com.fenrarex.ui;

import android.content.DialogInterface;

/**
 * 版本更新时的取消事件监听
 */
 class DialogCancelListener2 implements DialogInterface.OnCancelListener{

	final SystemSetActivity activity;

	DialogCancelListener2(SystemSetActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		SystemSetActivity.updateChecking = false;
		this.activity.resetUpdateState(false);
	}
}
