/*
 * Starts an intent built from the customer number string and then closes the owner's pay dialog.
 * The intent is launched from the application context rather than from the activity.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.IntentUtil;

class CallCustomerClickListener implements
		android.view.View.OnClickListener {

	final WalletMenuItemListener owner;

	CallCustomerClickListener(WalletMenuItemListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = IntentUtil.createIntent(this.owner.activity.getString(R.string.customer_number));
		// An intent started from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or Android
		// refuses to start it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppUtil2.getContext().startActivity(intent);

		this.owner.payDialog.dismiss();
	}
}
