/*
 * Shows a summary of an insurance application taken from the shared InsuranceBean instance and
 * lets the user submit it or go back. The confirm button runs an ApplyInsuranceTask. The class
 * also offers a confirmation dialog, a payment dialog with a password field that is watched by
 * PayCodeWatcher, and requestPay, which starts a PayTask. Order-number text from the bean is
 * parsed into the long fields orderId and orderNumber, and both stay 0 when that text is empty or
 * null.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.InsuranceBean;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.KeyboardUtil;
import com.zx.traveler.view.passwordview.PasswordInputView;

public class SubmitApplyActivity extends BaseActivity 
{
    private TextView insurantNameText;
	private TextView goodsNameText;
	private TextView carNumberText;
	private TextView insurantMoneyText;
	private TextView payMoneyText;
	private Button returnButton;
	private Button okButton;
	long orderId;
	long orderNumber;
	InsuranceBean insurance;
	Dialog dialog;
	long amount;
	private PasswordInputView passwordInput;
	private TextView payAmountText;
	private TextView payTypeText;
	ProgressDialog progressDialog;
	/**
	 * Boxed Double constant with the value 100.
	 */
	static final Double centsPerYuan = 100d;
	
	/** 显示支付信息 
	 * @param costInCents 支付金额
	 * @param miniPayUrl 参数
	 * @return
	 */
	Dialog showPayDialog(final double costInCents, final String miniPayUrl) {
		// This local dialog hides the `dialog` field; the caller gets the new dialog back, and the
		// field is left unchanged.
		Dialog dialog = new Dialog(SubmitApplyActivity.this,R.style.theme_dialog_common);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.payfor_inputpwd_dialog_view);
		passwordInput = (PasswordInputView) dialog.findViewById(R.id.passwordInputView);
		payAmountText = (TextView)dialog.findViewById(R.id.tv_payforMoney);
		payTypeText = (TextView)dialog.findViewById(R.id.payTypeTV);
		// Shows the double as Java formats it, so 100 appears as "100.0" and 12.5 as "12.5".
		payAmountText.setText(costInCents+"");
		payTypeText.setText(R.string.pay_insurance_money);
		KeyboardUtil.showKeyboard(passwordInput,
				SubmitApplyActivity.this);
		// The watcher gets the same string form of the cost as the label, plus miniPayUrl, so both
		// show and use one value.
		addPayTextWatcher(SubmitApplyActivity.this, 
				passwordInput, costInCents+"", miniPayUrl);
		dialog.show();
		return dialog;
	}
	
	private void addPayTextWatcher(final Activity ac,
			final EditText passwordText, final String costInCents, final String miniPayUrl) {
		passwordText
				.addTextChangedListener(new PayCodeWatcher(this, 
						passwordText, costInCents, miniPayUrl));
	}
	/**
	 * 加载订单号
	 */
	private void loadOrderNumber() {
		String str = insurance.getOrderNumber();
		// The empty check comes first, so a null string reaches the null test without a call on
		// it; text that is not numeric makes parseLong throw.
		if(!("".equals(str))&&!(null==str)){
			orderNumber = Long.parseLong(str);
		}
	}
	private void bindViews()
	{
		insurantNameText = (TextView) findViewById(R.id.inrantNameTV);
		goodsNameText = (TextView) findViewById(R.id.goodsNameTV);
		carNumberText = (TextView) findViewById(R.id.carNumberTV);
		insurantMoneyText = (TextView) findViewById(R.id.insurantMoneyTV);
		payMoneyText = (TextView) findViewById(R.id.payMoneyTV);
		returnButton = (Button) findViewById(R.id.returnBT);
		okButton = (Button) findViewById(R.id.isOkBT);
		returnButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}

	/**
	 * 提交申请
	 */
	private void submitApply(){

		// The task receives this activity twice, once in each constructor argument.
		ApplyInsuranceTask payTask = new ApplyInsuranceTask(this,this);
		payTask.execute();
	}
	/**
	 * 显示确认支付对话框
	 */
	public void showConfirmDialog(String content) {
		Dialog dialog = new Dialog(SubmitApplyActivity.this,R.style.theme_dialog_common);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.r_okcanceldialogview);
		((TextView)dialog.findViewById(R.id.dialog_title)).setText(R.string.warm_tips);
		((TextView)dialog.findViewById(R.id.dialog_message)).setText(R.string.apply_inrance_info);
		((Button)dialog.findViewById(R.id.ok)).setText(R.string.pay);
		((Button)dialog.findViewById(R.id.cancel)).setText(R.string.cancel_inrance);
		((Button)dialog.findViewById(R.id.cancel)).setOnClickListener(new DismissDialogListener10(this, dialog));
		((Button)dialog.findViewById(R.id.ok)).setOnClickListener(new SubmitApplyClickListener(this,dialog));
		dialog.show();
	}
	/**向服务器请求支付 
	 * @param orderId 订单ID
	 * @param amount 金额
	 * @param orderNumber 订单号
	 */
	protected void requestPay(String orderId, String amount, String orderNumber) {
		// The constructor takes orderNumber before amount, which is a different order from this
		// method's parameters.
		PayTask payTask = new PayTask(this,AppUtil2.getContext(), orderId, orderNumber, amount);
		payTask.start();
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_left_ll:
			case R.id.btn_left:
			case R.id.returnBT:
				this.finish();
				break;
			case R.id.isOkBT:
				// No break follows, so control falls into default, which only breaks.
				submitApply();
			default:
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_apply);
		setHeader(0,this,"提交申请",0,null);
		bindViews();
		// Uses the shared bean instance only when no bean has been set yet.
		if(insurance==null){
			insurance = InsuranceBean.getInstance();
		}
		// orderId and loadOrderNumber below both parse the same getOrderNumber string, so the two
		// fields end up equal.
		if(!("".equals(insurance.getOrderNumber()))&&!(null==insurance.getOrderNumber())){
			orderId = Long.parseLong(insurance.getOrderNumber());
		}
		insurantNameText.setText(insurance.getInrant());
		goodsNameText.setText(insurance.getGoodsName());
		carNumberText.setText(insurance.getCarNumber());
		// The insurance amount is divided by 100 before 元 is added to the text.
		insurantMoneyText.setText(String.valueOf(insurance.getInranceMoney()/100)+"元");
		payMoneyText.setText(insurance.getShowMinMoney()+"元");
		loadOrderNumber();//加载订单号
	    // Logs the publisher at error level.
	    AppLog.error("SubmitApplyActivity", insurance.getGoodsPubMan()+"-----------");//发布人
	}
}
