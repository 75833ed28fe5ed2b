/*
 * Shows the outcome of a WeChat payment. onCreate builds the result screen, then passes the intent
 * to the WeChat SDK, whose onResp either starts PayQueryTask to confirm the payment with the
 * server or switches the screen to its error state. progressLayout and showPayError are
 * package-private and used by PayQueryTask to update this screen.
 */
package com.zx.traveler.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zx.traveler.R;
import com.fenrarex.ui.BaseActivity;
import com.fenrarex.ui.PaymentActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DecimalFormatUtil;

import org.apache.commons.lang3.StringUtils;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler
{
	RelativeLayout progressLayout;
	private IWXAPI api;
	private RelativeLayout moneyLayout;
	private TextView moneyText,methodText,moneyErrorText,tipsText,nextStepText;
	private ImageView resultIcon;
	private String money;
	
	/**
	 * Binds every view that showPayError and PayQueryTask touch, so it must run before the SDK
	 * callback; onCreate calls it first. The NUM placeholder in the money string is replaced by
	 * the formatted PaymentActivity.moneyStr and the result is rendered as HTML.
	 */
	private void onComplete()
	{
		progressLayout = (RelativeLayout) findViewById(R.id.progressBarRL);
		resultIcon = (ImageView) findViewById(R.id.payIV);
		tipsText = (TextView) findViewById(R.id.payTipsTV);
		methodText = (TextView) findViewById(R.id.paymentMethodTV);
		moneyErrorText = (TextView) findViewById(R.id.payMoneyErrorTipsTV);
		moneyLayout = (RelativeLayout) findViewById(R.id.payMoneyRL);
		moneyText = (TextView) findViewById(R.id.payMoneyTV);
		nextStepText = (TextView) findViewById(R.id.nextStepTV);
		money = AppUtil2.getString2(R.string.we_chat_pay_money);
		money = StringUtils.replaceEach(money,new String[]{"NUM"},new String[]{DecimalFormatUtil.formatString(PaymentActivity.moneyStr)});
		moneyText.setText(Html.fromHtml(money) );
		nextStepText.setOnClickListener(this);
	}

	/**
	 * Turns the screen into a failure notice: closes the payment activities, swaps the icon and
	 * tip text, hides the amount and the progress layout, and shows the error text.
	 */
	final void showPayError()
	{
		finishPaymentActivities();
		resultIcon.setBackgroundResource(R.drawable.pay_cha);
		tipsText.setText(AppUtil2.getString2(R.string.recharge_error));
		moneyLayout.setVisibility(View.GONE);
		methodText.setText(AppUtil2.getString2(R.string.warm_tips));
		moneyErrorText.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.GONE);
	}

	private void queryPayStatus()
	{
		PayQueryTask task = new PayQueryTask(this,this);
		task.start3();
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.nextStepTV:
				// Leaving from the result screen also closes the payment and recharge activities
				// before finishing this one.
				finishPaymentActivities();
				finishRechargeActivities();
				finish();
				break;
			case R.id.btn_left:
			case R.id.btn_left_ll:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.pay_result);
		setHeader(0, this, AppUtil2.getString2(R.string.recharge_detail), 0, null);
		onComplete();
		AppLog.error("WXPayEntryActivity", "WXPayEntryActivity");
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq)
	{
	}

	@Override
	public void onResp(BaseResp baseResp)
	{
		Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + baseResp.errCode);

		// 5: 支付结果回调
		if (baseResp.getType() == 5)
		{
			// An errCode of 0 is not taken as final; success is shown only after the server query
			// confirms it, while any other code goes straight to the error state.
			if (baseResp.errCode == 0)
			{
				queryPayStatus();
			}
			else
			{
				showPayError();
			}
		}
	}

}
