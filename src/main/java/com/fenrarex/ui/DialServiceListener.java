/*
 * Click handler on the confirm dialog: it launches the intent IntentUtil builds from the
 * customer_number string, then dismisses activity.confirmDialog.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.IntentUtil;

class DialServiceListener implements View.OnClickListener {
	final PayPwdTimesActivity activity;

	DialServiceListener(PayPwdTimesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = IntentUtil.createIntent(activity.getString(R.string.customer_number));
		// The start goes through the application context, which is not an Activity, so Android
		// requires FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppUtil2.getContext().startActivity(intent);
		activity.confirmDialog.dismiss();
	}
}
