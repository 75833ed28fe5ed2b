package com.zx.traveler.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zx.traveler.config.AppConfig;
import com.fenrarex.ui.AuthenUserActivity;

/**
 * Click handler that either opens the given URL through an IntentUtil intent or sends the user to
 * AuthenUserActivity, then dismisses the dialog.
 */
class OpenUrlClickListener implements View.OnClickListener {
	private final Activity activity;
	private final String url;
	private final Dialog dialog;

	OpenUrlClickListener(String url, Dialog dialog, Activity activity) {
		this.url = url;
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// When isEnabledFlag is false, the URL opens only if AppConfig.orderMode is "5". Any other
		// non-blank mode opens AuthenUserActivity, and a blank mode does nothing, leaving the
		// dialog open.
		if (ValidateUtil.isEnabledFlag()) {
			Intent intent = IntentUtil.createIntent(url);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppUtil2.getContext().startActivity(intent);
			dialog.dismiss();
		} else {
			if (!ValidateUtil.isBlank(AppConfig.orderMode)) {
				if (AppConfig.orderMode.equals("5")) {

					Intent intent = IntentUtil.createIntent(url);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					AppUtil2.getContext().startActivity(intent);
					dialog.dismiss();
				} else {
					Intent intent = new Intent(this.activity, AuthenUserActivity.class);
					this.activity.startActivity(intent);
					dialog.dismiss();
				}
			}
		}

	}
}
