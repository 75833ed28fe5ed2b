package com.fenrarex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.KeyboardUtil;
import com.zx.traveler.view.passwordview.PasswordInputView;

/**
 * Order payment screen: wallet payment with a pay-password dialog, or offline payment of the
 * entered amount.
 */
public class PayforOrderActivity extends BaseActivity {
	/**
	 * logtag 
	 */
	static String TAG = "PayforOrderActivity";
	
	public static int RESULT_CODE_WALLET = 9090;
	static final Double HUNDRED = 100.0;
	public static int RESULT_CODE_PAID = 8678;
	ImageView headIcon;
	TextView carOwnerName;
	TextView moneyEdit;
	private TextView outLineText;
	LinearLayout payButton;
	String orderId;
	int code;

	long orderIdLong;
	Dialog payDialog;
	private PasswordInputView passwordInputView;
	protected ProgressDialog progressDialog;
	private TextView payMoneyText;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 567 always closes this screen; only result 1314 also reports RESULT_CODE_PAID
		// (8678) to the caller.
		case (567):
			if (resultCode == 1314) {

				setResult(RESULT_CODE_PAID);
			}
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payfor_order);

		setHeader(0, this, "支付", 0, null);
		Bundle extras = getIntent().getExtras();
		
		if (null != extras) {
			// A missing orderId becomes "", which leaves orderIdLong at 0. Non-numeric text makes
			// parseLong throw.
			orderId = extras.getString("orderId", "");
			if (!"".equals(orderId)) {
				orderIdLong = Long.parseLong(orderId);
			}

		}
		initViews();

		loadPayInfo();

	}

	final void queryBalance() {
		new RaiseTimesTask(this, this).execute();

	}
	/**
	 * The dialog ignores outside touches. The double is shown as text, for example 12.5 as "12.5",
	 * and the same string goes to the watcher.
	 */
	Dialog showPasswordDialog(double money) {
		Dialog payDialog = new Dialog(this,
				R.style.theme_dialog_common);
		payDialog.setCanceledOnTouchOutside(false);
		payDialog.setContentView(R.layout.payfor_inputpwd_dialog_view);
		passwordInputView = (PasswordInputView) payDialog
				.findViewById(R.id.passwordInputView);
		payMoneyText = (TextView) payDialog.findViewById(R.id.tv_payforMoney);
		payMoneyText.setText(money + "");
		KeyboardUtil.showKeyboard(passwordInputView, this);
		bindMoneyWatcher(this, passwordInputView, money
				+ "");
		payDialog.show();
		return payDialog;
	}

	private void bindMoneyWatcher(Activity activity, EditText editText, String money
			) {
		editText.addTextChangedListener(new PayforTextWatcher(this,
				editText, money));

	}

	private void requestOfflinePay(String billId) {
		
		new PayforOutLineTask2(this, this, billId).execute();

	}

	private void loadPayInfo() {
		new PayforInitTask( this, this).execute();
	}

	private void initViews() {
		headIcon = (ImageView) findViewById(R.id.iv_payfor_headIcon);
		carOwnerName = (TextView) findViewById(R.id.tv_payfor_carOwnerName);
		// initViews sets no amount text, so the field holds only what the layout or later code
		// puts there.
		moneyEdit = (TextView) findViewById(R.id.et_payfor_money);

		payButton = (LinearLayout) findViewById(R.id.ll_payfor_btn);
		payButton.setOnClickListener(this);
		outLineText = (TextView) findViewById(R.id.tv_payfor_outLine);
		outLineText.setOnClickListener(this);
		// 下划线
		outLineText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		// 抗锯齿
		outLineText.getPaint().setAntiAlias(true);
	}

	private void showWalletNotSet() {
		new WalletValidityTask(this, this).execute();

	}

	final void openSetPayPassword() {
		Intent i = new Intent(getApplicationContext(),
				SetPayPasswordActivity.class);
		i.putExtra("payPassword", "");
		i.putExtra("oldPayPassword", "");
		i.putExtra(
				"pageTitle",
				AppUtil2.getString2(R.string.set_pay_password));
		i.putExtra(
				"passwordTips",
				AppUtil2.getString2(R.string.set_pay_password));
		i.putExtra("currentState", 0);
		i.putExtra("isChangePayPassword", true);
		i.putExtra("isPayforOrder", true);
		startActivity(i);
	}

	final void startPayment() {
		String moneyCount = moneyEdit.getText().toString().trim();
		// Empty text is refused before parseDouble, which would throw on "".
		if("".equals(moneyCount)){
			AppUtil2.showToast(R.string.account_too_little, getApplicationContext());
			
			return;
		}else{
			
		double money = Double.parseDouble(moneyCount);
		// Values below 0.01 are refused, while exactly 0.01 continues to the balance task.
		if (money < .01) {
			AppUtil2.showToast(R.string.account_too_little, getApplicationContext());
			return;
		} else {
			// The popup is shown before the task is submitted; the task gets both the double and
			// the original text.
			DialogUtil.showFlowPopup(this);
			AppLog.logerror(TAG,
					"errorTime---------" + AppConfig.errorTimes);

			new PayforBalanceTask(this, this,
					money, moneyCount).execute();
		}
		}

	}

	

	protected void submitPayResult(String orderId, String type) {
		new WalletPayforTask2(this,
				AppUtil2.getContext(), orderId, type)
				.execute();

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_payfor_outLine:
			// 线下支付
			String bindCardCount1 = moneyEdit.getText().toString().trim();
			// The offline path needs an amount strictly above 0.01, and the empty check keeps ""
			// away from parseDouble.
			if ("".equals(bindCardCount1)
					|| !(Double.parseDouble(bindCardCount1) > .01)) {
				AppUtil2.showToast("金额不能小于1分钱！", this);
				break;
			}
			// The amount text is passed to requestOfflinePay as its billId argument.
			requestOfflinePay(bindCardCount1);
			
			break;
		case R.id.ll_payfor_btn:
			// A missing isWalletValid preference reads as false and starts the wallet validity
			// check instead of paying.
			if ( logisticPreferences
					.getBoolean("isWalletValid",
							false)) {
				startPayment();

			} else {
				showWalletNotSet();
			}
			break;

		}

	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}
	

}
