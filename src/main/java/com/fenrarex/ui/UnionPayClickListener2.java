/*
 * Click handler that opens the payment screen with the entered amount and "isUionPayment" set to
 * true, then dismisses the activity's pay dialog.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

class UnionPayClickListener2 implements View.OnClickListener{
	final RechargeActivity activity;

	UnionPayClickListener2(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), PaymentActivity.class);
		intent.putExtra("moneyStr", activity.inputMoney);
		intent.putExtra("isUionPayment", true);
		activity.startActivity(intent);
		activity.payDialog.dismiss();
		
	}}
