package com.fenrarex.ui;

import android.content.DialogInterface;

import com.zx.traveler.util.AppUtil2;

/**
 * 拒绝必须的升级：结束版本检查并退出应用。
 */
class ExitClickListener implements DialogInterface.OnClickListener {
	final SearchMode_IndexActivity activity;

	ExitClickListener(SearchMode_IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onUpdateFinished(false);
		AppUtil2.exitApp(activity);
	}
}
