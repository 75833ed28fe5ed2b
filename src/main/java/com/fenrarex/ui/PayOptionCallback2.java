/*
 * Supplies the PayCallback texts for one of two fee kinds, chosen by whether payType is 1 or any
 * other value, and handles the results. A submitted value is posted through activity.postComment,
 * while onSuccess opens PayPwdTimesActivity with the matching amount.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.LinearLayout;

import com.zx.traveler.util.KeyboardUtil;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.PayCallback;
import com.zx.traveler.R;

class PayOptionCallback2 implements PayCallback {
	final OrderDetailActivity activity;
	private final LinearLayout layout;
	private final int payType;
	private final String premiumId;

	PayOptionCallback2(OrderDetailActivity activity, int payType, String premiumId, LinearLayout layout) {
		this.activity = activity;
		this.payType = payType;
		this.premiumId = premiumId;
		this.layout = layout;
	}
	
	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public String getMessage() {
		// payType 1 selects the guarantee strings, and every other value, 0 included, gets the
		// empty-charge strings. getTitle follows the same rule.
		return payType == 1 ? AppUtil2.getString2(R.string.guarantee_free) : AppUtil2.getString2(R.string.empty_charge);
	}

	@Override
	public String getTitle() {
		return payType == 1 ? AppUtil2.getString2(R.string.pay_guarantee_free_tips) : AppUtil2.getString2(R.string.pay_empty_money_free_tips);
	}

	@Override
	public void onResult(String value, String premiumId) {
		KeyboardUtil.hideKeyboardDelayed(layout);
		activity.progressDialog = ProgressDialog.show(activity, null, "正在支付...");
		activity.progressDialog.setCancelable(true);
		activity.postComment(value, premiumId, payType);
	}

	@Override
	public void onSuccess() {
		Intent intent = new Intent(activity, PayPwdTimesActivity.class);
		// The amount follows the same payType split: infoAccountAmount for 1 and
		// emptyAccountAmount otherwise.
		if (payType == 1)
			intent.putExtra("payMoney", activity.infoAccountAmount);
		else intent.putExtra("payMoney", activity.emptyAccountAmount);
		intent.putExtra("premiumId", premiumId);
		intent.putExtra("isMessageOrEmptyMoney", true);
		intent.putExtra("payInfoType", payType);
		activity.startActivity(intent);
	}
	
}
