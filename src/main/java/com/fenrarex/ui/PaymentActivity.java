/*
 * Shows the outcome of a top-up and starts either a bank payment task or a WeChat payment task,
 * chosen by an intent extra. onCreate stores the amount and payment type, binds the views through
 * onComplete, then starts one task and shows a "going to payment page" message. The
 * package-visible sendPayRequest, onPaySuccess and showPayError are not called inside this class;
 * they rely on onComplete having bound the views first. Any activity result starts a
 * PaymentStatusTask to query the final status.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zx.traveler.R;
import com.zx.traveler.bean.AppPayReqData;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DecimalFormatUtil;

import org.apache.commons.lang3.StringUtils;

public class PaymentActivity extends BaseActivity {
	String objType;
	/**
	 * Static, so the amount is shared by every instance and is still there on the next visit;
	 * onCreate overwrites it only when the intent carries extras.
	 */
	public static String moneyStr="0";
	public static  Long zeroMoney=(long) 0;
	private boolean isUnionPayment;
	private String payMoneyText;//微信支付成功界面,支付总金额文本信息
	/**
	 * Created once per instance with no app id; sendPayRequest registers the real app id before
	 * each send.
	 */
	final IWXAPI wxApi= WXAPIFactory.createWXAPI(AppUtil2.getContext(), null);
	View skipView;  //支付成功后的切换动作
	private TextView loadingTV;
	RelativeLayout progressBarRL;
	private ImageView payIV; //支付后显示的图片，有cha，支付成功的对勾
	private TextView payTipsTV;
	private TextView paymentMethodTV;
	private TextView payMoneyErrorTipsTV;
	private RelativeLayout payMoneyRL;
	private TextView payMoneyTV;
	private TextView nextStepTV;
	//构建app与微信的支付请求
	private PayReq buildPayReq(AppPayReqData appData){
		    // Copies the seven signed order fields from the server data into the SDK request and
		    // logs each value after it is set.
		    PayReq req= new PayReq();
			req.appId= appData.getAppid();
			AppLog.error("PaymentActivity", "req.appId:"+req.appId);
			req.partnerId= appData.getPartnerid();
			AppLog.error("PaymentActivity", "req.partnerId:"+req.partnerId);
			req.prepayId= appData.getPrepayid();
			AppLog.error("PaymentActivity", "req.prepayId:"+req.prepayId);
		    req.packageValue= appData.getPackageValue();
            AppLog.error("PaymentActivity", "req.packageValue:"+req.packageValue);
            req.nonceStr=appData.getNoncestr();
            AppLog.error("PaymentActivity", "req.nonceStr:"+req.nonceStr);
            req.timeStamp= appData.getTimestamp();
            AppLog.error("PaymentActivity", "req.timeStamp:"+req.timeStamp);
            req.sign= appData.getSign();
            AppLog.error("PaymentActivity", "req.sign:"+req.sign);
            return req;
	}
	
	@Override
	public void onClick(View v) {
		// The next-step button closes the whole recharge flow and then this screen, while the back
		// buttons close only this screen.
		switch (v.getId()) {
		case R.id.nextStepTV:
	      finishRechargeActivities();
	      finish();
			break;
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	private void onComplete() {
		// Every view lookup must run after setContentView, and before onPaySuccess or
		// showPayError, which dereference these fields without null checks.
		skipView=findViewById(R.id.skipView);
		loadingTV=(TextView) findViewById(R.id.loadingTV);
		progressBarRL=(RelativeLayout) findViewById(R.id.progressBarRL);
		payIV=(ImageView) findViewById(R.id.payIV);
		payTipsTV=(TextView) findViewById(R.id.payTipsTV);
		paymentMethodTV=(TextView) findViewById(R.id.paymentMethodTV);
		payMoneyErrorTipsTV=(TextView) findViewById(R.id.payMoneyErrorTipsTV);
		payMoneyRL=(RelativeLayout) findViewById(R.id.payMoneyRL);
		payMoneyTV=(TextView) findViewById(R.id.payMoneyTV);
		nextStepTV=(TextView) findViewById(R.id.nextStepTV);
		//支付成功后的显示支付总费用
		payMoneyText=AppUtil2.getString2(R.string.we_chat_pay_money);
		// Replaces the NUM token in the localized template with the formatted amount;
		// Html.fromHtml then renders any markup the template holds.
		payMoneyText=StringUtils.replaceEach(payMoneyText,new String[]{"NUM"}, new String[]{DecimalFormatUtil.formatString(moneyStr)});
	    payMoneyTV.setText(Html.fromHtml(payMoneyText));
	  //设置点击事件 
	    nextStepTV.setOnClickListener(this);
	}
	private void startWeChatPay(){
		new WeChatPayTask(this, this).execute();	
	}
	void sendPayRequest(AppPayReqData appData){//显示微信交易页面
		// Registration with the order's app id comes before sendReq. The returned flag only says
		// whether the request reached WeChat and is only logged.
		wxApi.registerApp(appData.getAppid());
		boolean sentFlag=wxApi.sendReq(buildPayReq(appData));
		AppLog.error("PaymentActivity", "sendReq:"+sentFlag);
	}
	private void startUnionPay(){
		new UnionPayTask(this, this).execute();	
	}
	  
	 private void checkPayResult(){//微信支付类型，支付完成后异步通知支付结果
		new PaymentStatusTask(this, this).execute();
	 
	 }


	final void onPaySuccess() {//处理支付成功
		skipView.setVisibility(View.GONE);
		payIV.setBackgroundResource(R.drawable.pay_tick);
		payTipsTV.setText(AppUtil2.getString2(R.string.recharge_success));
		payMoneyRL.setVisibility(View.VISIBLE);
		payMoneyErrorTipsTV.setVisibility(View.GONE);
		progressBarRL.setVisibility(View.GONE);
	}

	 final void showPayError() {//处理支付失败
			// Beyond hiding the amount row, the failure view also replaces the payment-method
			// label with the warm-tips text and shows the error tips.
			skipView.setVisibility(View.GONE);
			payIV.setBackgroundResource(R.drawable.pay_cha);
			payTipsTV.setText(AppUtil2.getString2(R.string.recharge_error));		
			payMoneyRL.setVisibility(View.GONE);
			paymentMethodTV.setText(AppUtil2.getString2(R.string.warm_tips));
						
			payMoneyErrorTipsTV.setVisibility(View.VISIBLE);		
			progressBarRL.setVisibility(View.GONE);
			
		}
	  @Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	   // Ignores the request and result codes and does not call super, so any returning activity
	   // triggers a status check.
	   checkPayResult();
	  }
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		String messageText="";
		setHeader(0,this,AppUtil2.getString2(R.string.recharge_detail),0,null);//标题设置
	    //从上一级界面获取的支付金额等信息
		 Bundle bundle = this.getIntent().getExtras();
		 // With no extras, moneyStr keeps its last static value (initially "0") and isUnionPayment
		 // stays false, so WeChat payment is started.
		 if (bundle != null) {
			 moneyStr=bundle.getString("moneyStr");	
			 isUnionPayment=bundle.getBoolean("isUionPayment", false);
			 objType= bundle.getString("objType");
		 }
		// Must come before skipView and paymentMethodTV are used below, because onComplete is what
		// binds them.
		onComplete();
		skipView.setVisibility(View.VISIBLE);
		if (isUnionPayment) {//银行支付
			startUnionPay();
			messageText=AppUtil2.getString2(R.string.go_to_union_payment_page);
			paymentMethodTV.setText(AppUtil2.getString2(R.string.bank_payment));
		} else {//微信支付
			startWeChatPay();
			messageText=AppUtil2.getString2(R.string.go_to_we_chat_payment_page);
			paymentMethodTV.setText(AppUtil2.getString2(R.string.wechat_payment));
		}
		loadingTV.setText(messageText);
	}
	

}
