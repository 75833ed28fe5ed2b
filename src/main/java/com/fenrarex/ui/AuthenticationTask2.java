/*
 * Answers an AuthCheckBase check for MyWalletActivity: onAuthRequired shows the check-not-passed
 * dialog for the stored code, and onAuthBlocked logs and hands the stored text to
 * activity.handlePayStatus.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AuthCheckBase;
import com.zx.traveler.util.DialogUtil;

/**
 * 认证回调。
 *
 * 未通过时按状态显示提示对话框；通过后继续执行对应操作。
 */
class AuthenticationTask2 extends AuthCheckBase {
	final MyWalletActivity activity;
	private final int code;
	private final String text;

	AuthenticationTask2(MyWalletActivity activity, int code, String text) {
		super();
		this.activity = activity;
		this.code = code;
		this.text = text;
	}

	@Override
	public void onAuthRequired() {
		DialogUtil.showCheckNotPassDialog(activity, code);
	}

	@Override
	public void onAuthBlocked() {
		AppLog.error("AuthenticationInterface", "authenticationSuccess");
		activity.handlePayStatus(text);
	}
}
