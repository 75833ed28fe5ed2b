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
 * Payment screen: the wallet path asks for a pay password in a dialog, and the offline path sends
 * the entered amount.
 */
public class PayPublicActivity extends BaseActivity {
	/**
	 * logtag 
	 */
	static String TAG = "PayforOrderActivity";
	
	/**
	 * Result codes for the caller; RESULT_CODE_PAID (8678) is sent back when the child activity
	 * returns 1314.
	 */
	public static int RESULT_CODE_WALLET = 9090;
	static final Double HUNDRED = 100.0;
	public static int RESULT_CODE_PAID = 8678;
	ImageView headIcon;
	TextView carOwnerName;
	TextView moneyEdit;
	private String authentication;
	private TextView outLineText;
	LinearLayout payButton;
	String orderId;
	int code;
	private String userName;

	long orderIdLong;
	Dialog payDialog;
	private PasswordInputView passwordInputView;
	protected ProgressDialog progressDialog;
	private TextView payMoneyText;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 567 always finishes this screen; only result 1314 also reports RESULT_CODE_PAID.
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
			// The "" defaults keep missing keys from giving null. orderIdLong stays 0 when orderId
			// is empty, and a non-numeric orderId makes parseLong throw.
			orderId = extras.getString("orderId", "");
			userName = extras.getString("name", "");
			authentication = extras.getString("authentication", "");

			if (!"".equals(orderId)) {
				orderIdLong = Long.parseLong(orderId);
			}

		}
		initViews();

		loadPayInfo();

	}

	final void queryBalance() {
		new RaiseTimesTask3(this, this).execute();

	}
	/**
	 * Touching outside cannot cancel the dialog. The amount is shown as a double string, so 5
	 * appears as "5.0", and the watcher receives the same string.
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
		editText.addTextChangedListener(new PayMoneyTextWatcher(this,
				editText, money));

	}

	private void requestOfflinePay(String billId) {
		
		new PayforOutLineTask(this, this, billId).execute();

	}

	private void loadPayInfo() {
		new PayforInitTask2( this, this).execute();
	}

	private void initViews() {
		headIcon = (ImageView) findViewById(R.id.iv_payfor_headIcon);
		carOwnerName = (TextView) findViewById(R.id.tv_payfor_carOwnerName);
		moneyEdit = (TextView) findViewById(R.id.et_payfor_money);

		payButton = (LinearLayout) findViewById(R.id.ll_payfor_btn);
		payButton.setOnClickListener(this);
		outLineText = (TextView) findViewById(R.id.tv_payfor_outLine);
		outLineText.setOnClickListener(this);
		// 下划线
		outLineText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		// 抗锯齿
		outLineText.getPaint().setAntiAlias(true);
		// The amount is preset to "5", so startPayment has a value without any input.
		moneyEdit.setText("5");
	}

	private void showWalletNotSet() {
		new WalletCheckTask(this, this).execute();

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
		// The empty check must come before parseDouble, which throws on an empty string.
		if("".equals(moneyCount)){
			AppUtil2.showToast(R.string.account_too_little, getApplicationContext());
			return;
		}
		double money = Double.parseDouble(moneyCount);
		// An amount of exactly 0.01 passes here; only smaller values are refused.
		if (money < .01) {
			AppUtil2.showToast(R.string.account_too_little, getApplicationContext());
			return;
		} else {
			// The flow popup goes up before the task starts. The task gets both the parsed double
			// and the trimmed text.
			DialogUtil.showFlowPopup(this);
			AppLog.logerror(TAG,
					"errorTime---------" + AppConfig.errorTimes);

			new PayBalanceTask2(this,
					this, money, moneyCount).execute();
		}

	}

	

	protected void submitPayResult(String orderId, String type) {
		
		new WalletPayforTask(this,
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
			// Only amounts strictly above 0.01 pass, so 0.01 is refused here. The empty test runs
			// first so parseDouble never sees "".
			if ("".equals(bindCardCount1)
					|| !(Double.parseDouble(bindCardCount1) > .01)) {
				AppUtil2.showToast("金额不能小于1分钱！", this);
				break;
			}
			// The amount text is what requestOfflinePay receives as its billId argument.
			requestOfflinePay(bindCardCount1);
			
			break;
		case R.id.ll_payfor_btn:
			// A missing isWalletValid key counts as false and leads to the wallet check task.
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
