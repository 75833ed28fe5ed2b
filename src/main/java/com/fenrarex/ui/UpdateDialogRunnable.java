package com.fenrarex.ui;

import android.app.AlertDialog;
import android.text.Html;

import com.zx.traveler.R;
import com.zx.traveler.util.ValidateUtil;

/**
 * 发现不强制的新版本：提示是否升级。
 */
class UpdateDialogRunnable implements Runnable {
	final SearchMode_IndexActivity activity;

	UpdateDialogRunnable(SearchMode_IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String message = ValidateUtil.isBlank(activity.updateMessage)
				? activity.getString(R.string.update_version_tips) : activity.updateMessage;
		UpdateConfirmListener listener = new UpdateConfirmListener(activity, null);
		new AlertDialog.Builder(activity).setTitle(R.string.important_tips)
				.setMessage(Html.fromHtml(message)).setCancelable(false)
				.setPositiveButton(R.string.confirm, listener)
				.setNegativeButton(R.string.cancel, listener).show();
	}
}
