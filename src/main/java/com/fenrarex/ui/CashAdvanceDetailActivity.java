/*
 * Shows the result page after a payment or cash advance, using extras read in onCreate before
 * onComplete fills the views. The header title, the success or failure tips and the result
 * returned on exit all follow the isPayforOrder and payforState flags.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DecimalFormatUtil;

import org.apache.commons.lang3.StringUtils;

public class CashAdvanceDetailActivity extends BaseActivity {
	private TextView cashAdvanceTipsTV;
	private ImageView payTickIV;
	private LinearLayout successTipsLL,errorTipsLL;
	private String paymentMethodStr;
	/**
	 * Default amount, kept when there are no extras or the payMoney key is absent.
	 */
	private String payMoney="0.00";
	private TextView payMoneyTV;
	private String payMoneyText;
	private TextView nextStepTV,warnTV;
	private boolean isPayforOrder,payforState;



	private void onComplete() {
		successTipsLL=(LinearLayout) findViewById(R.id.ll_SuccessTips);
		errorTipsLL=(LinearLayout) findViewById(R.id.ll_ErrorTips);
		payTickIV=(ImageView) findViewById(R.id.iv_pay_tick);
		TextView paymethodTV=(TextView) findViewById(R.id.paymentMethodTV);
		cashAdvanceTipsTV=(TextView) findViewById(R.id.cashAdvanceTipsTV);
		payMoneyTV=(TextView) findViewById(R.id.payMoneyTV);
		nextStepTV=(TextView) findViewById(R.id.nextStepTV);
		warnTV=(TextView) findViewById(R.id.tv_warn);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Outside the pay-for-order case the warning stays shown and both tip layouts keep their
		// layout visibility.
		if (isPayforOrder) {
			warnTV.setVisibility(View.GONE);
			if (payforState) {
				cashAdvanceTipsTV.setText(R.string.paymoney_detail_success);
				payTickIV.setImageResource(R.drawable.pay_tick);
				successTipsLL.setVisibility(View.VISIBLE);
				errorTipsLL.setVisibility(View.GONE);
			} else {
				cashAdvanceTipsTV.setText(R.string.paymoney_detail_fail);
				payTickIV.setImageResource(R.drawable.pay_cha);
				successTipsLL.setVisibility(View.GONE);
				errorTipsLL.setVisibility(View.VISIBLE);
			}
		}
		if (!StringUtils.isEmpty(paymentMethodStr)) {
			paymethodTV.setText(paymentMethodStr);
		}
		payMoneyText=AppUtil2.getString2(R.string.we_chat_pay_money);
		// Replaces the NUM placeholder in the resource text with the amount from DecimalFormatUtil
		// and renders the result as HTML.
		payMoneyText=StringUtils.replaceEach(payMoneyText, new String[]{"NUM"}, new String[]{DecimalFormatUtil.formatString(payMoney)});
		payMoneyTV.setText(Html.fromHtml(payMoneyText));
		nextStepTV.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		//返回按钮
		case R.id.btn_left_ll:
		case R.id.btn_left:
		case R.id.nextStepTV:
			// Result code 1314 is set only after a successful payment; otherwise finish returns
			// the default result.
			if (payforState) {
				setResult(1314);
			}
			finish();
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_advance);
		Bundle bundle=getIntent().getExtras();
		if (bundle!=null) {
			isPayforOrder=bundle.getBoolean("isPayforOrder", false);
			payforState=bundle.getBoolean("payforState", false);
			// getString with a default falls back to it only when the key is missing or maps to
			// null.
			payMoney=bundle.getString("payMoney", "0.00");
			paymentMethodStr=bundle.getString("paymentMethodStr", "");
		}
		// Every method other than the advance_payment text, including a null one when there were
		// no extras, triggers finishPayPwdTimesActivities.
		if (!AppUtil2.getString2(R.string.advance_payment).equals(paymentMethodStr)) {
			finishPayPwdTimesActivities();
		}
		if (isPayforOrder) {
			setHeader(0, this, AppUtil2.getString2(R.string.paymoney_detail), 0, null);
		}else {
			setHeader(0, this, AppUtil2.getString2(R.string.cash_advance_detail), 0, null);
		}
		onComplete();
	}
}
