/*
 * Click handler for a dialog button that either opens the given URI or sends the user to the
 * authentication screen, then closes the dialog.
 */
package com.zx.traveler.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zx.traveler.config.AppConfig;
import com.fenrarex.ui.AuthenUserActivity;

class AuthClickListener implements View.OnClickListener {
	private final String uri;
	private final Dialog dialog;
	private final Activity activity;

	AuthClickListener(String uri, Dialog dialog,Activity activity) {
		this.uri = uri;
		this.dialog = dialog;
		this.activity=activity;
	}

	public void onClick(View v) {

		// When the flag is on, or the order mode is 5, the URI opens from the application context,
		// which needs FLAG_ACTIVITY_NEW_TASK.
		if (ValidateUtil.isEnabledFlag()) {
			Intent intent = IntentUtil.createIntent(uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppUtil2.getContext().startActivity(intent);
			dialog.dismiss();
		} else {

			// A blank order mode does nothing and leaves the dialog open.
			if (ValidateUtil.isBlank(AppConfig.orderMode)) {
			} else {
				if(AppConfig.orderMode.equals("5")){
					Intent intent = IntentUtil.createIntent(uri);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					AppUtil2.getContext().startActivity(intent);
					dialog.dismiss();
				}else{
					Intent intent = new Intent(activity,AuthenUserActivity.class);
					activity.startActivity(intent);
					dialog.dismiss();
				}
			}
		}

	}
}
