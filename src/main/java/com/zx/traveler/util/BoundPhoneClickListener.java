/*
 * Click handler that opens BoundPhoneNumberActivity, then finishes the login activities through
 * BaseActivity and dismisses the shared DialogUtil.boundPhoneDialog.
 */
package com.zx.traveler.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenrarex.ui.BaseActivity;
import com.fenrarex.ui.BoundPhoneNumberActivity;

class BoundPhoneClickListener implements View.OnClickListener {

	private final Context context;

	BoundPhoneClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, BoundPhoneNumberActivity.class);
		// NEW_TASK lets the activity start even when the stored Context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

		BaseActivity.finishLoginActivities();

		DialogUtil.boundPhoneDialog.dismiss();
	}
}
