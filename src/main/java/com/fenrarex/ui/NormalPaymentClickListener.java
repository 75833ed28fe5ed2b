/*
 * Click handler that opens the payment screen with the activity's entered amount and the extra
 * "isUionPayment" set to false, then dismisses the activity's pay dialog.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

class NormalPaymentClickListener implements View.OnClickListener{
	final RechargeActivity activity;

	NormalPaymentClickListener(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), PaymentActivity.class);
		intent.putExtra("moneyStr", activity.inputMoney);
		intent.putExtra("isUionPayment", false);
		activity.startActivity(intent);
		activity.payDialog.dismiss();
		
	}}
