package com.fenrarex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.BoundBankCardContentBean;
import com.zx.traveler.receiver.SmsCodeReceiver;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.view.passwordview.PasswordInputView;

/**
 * Identity check by pay password. While the screen is started, an SMS receiver listens so a
 * received code can reach the screen.
 */
public class PayPwdTimesActivity extends BaseActivity {
	int payTag;
	 int payInfoType;
	BoundBankCardContentBean boundBankCard;
	 Dialog confirmDialog;
	String payMoney;
	 ProgressDialog progressDialog;
	 private PasswordInputView passwordInputView;
	private SmsCodeReceiver smsReceiver;
	private TextView forgetPwdView;
	 boolean isRecharge = false;
	 boolean isGuaranteeFree = false;
	 String loadingMessage;
	private boolean fromOrder = false;
	 int payMode;

	private String premiumId;

	 long premiumIdValue;
	 EditText identifyEdit;
	String toBillId;

	 boolean isMessageOrEmptyMoney;

	String receivePhone;
	protected boolean needGuarantee = false;

	boolean smsEnabled = false;
	
	private void initViews() {
		passwordInputView = (PasswordInputView) findViewById(R.id.payPasswordInputView);
		identifyEdit = (EditText) findViewById(R.id.identyfiyET);
		forgetPwdView = (TextView) findViewById(R.id.forgetPwdTV);
		forgetPwdView.setOnClickListener(this);
	}

	

	private void bindPasswordWatcher(Activity activity, EditText editText,
			String countStr, String id) {
		editText.addTextChangedListener(new PasswordTextWatcher(this,
				editText, countStr, id));

	}

	void requestSmsCode(String phone) {
		
		new CheckPasswordTask(this, this, phone).execute();

	}

	private void loadCardInfo() {
		new AuthCodeTask2(this, this).execute();
	}

	
	void verifyIdentity(String tollPayMoney, String identifyCode) {
		
		new TransferPayTask(this,
				AppUtil2.getContext(), tollPayMoney,
				identifyCode).execute();

	}

	final void submitBankInfo(String bankNum,
			String payMoney, String payType) {
		new WalletPayTask2(this,
				AppUtil2.getContext(), bankNum, payMoney)
				.execute();
	}

	protected void checkSmsCode(String money, String code) {
		
		new CashTransferTask(this,
				AppUtil2.getContext(), money, code)
				.execute();
	}

	protected void applyPaymentChange(String money,
			String cardNum, String code) {
		new PayByPwdTask(this,
				AppUtil2.getContext(), money, cardNum,
				code).execute();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only with needGuarantee does result 1314 from request 567 open GuaranteeActivity and
		// close this screen; otherwise the result is ignored.
		if (requestCode == 567 && resultCode == 1314) {
			if (needGuarantee) {
				Intent intent = new Intent(this, GuaranteeActivity.class);
				startActivity(intent);
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.forgetPwdTV:
			// The dialog's confirm button is labelled immediately_call and the other button
			// cancel; each gets its own listener.
			confirmDialog = DialogUtil
					.showContextOkCancelDialog(
							PayPwdTimesActivity.this,
							this
									.getResources()
									.getString(
											R.string.forget_payment_password_message),
							this.getResources().getString(
									R.string.immediately_call), this
									.getResources().getString(
											R.string.cancel),
							new PayPwdTimesDismissListener(this),
							new DialServiceListener(this));
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_code);
		setHeader(0, this, "身份验证",
				0, null);

		loadCardInfo();
		initViews();
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			boundBankCard = (BoundBankCardContentBean) bundle
					.getSerializable("boundBankCardContentBean");
			// Missing boolean keys give false, and missing int keys (PAY_TAG, payInfoType) give 0.
			isRecharge = bundle.getBoolean("isRecharge");
			isGuaranteeFree = bundle.getBoolean("isGuaranteeFree", false);
			isMessageOrEmptyMoney = bundle.getBoolean(
					"isMessageOrEmptyMoney", false);
			payMoney = bundle.getString("payMoney");
			receivePhone = bundle.getString("receivePhone", "");
			Log.e("PayPwdTimesActivity", "toPayMoney:" + payMoney);
			premiumId = bundle
					.getString("premiumId");
			toBillId = bundle
					.getString("toBillId");
			payTag = bundle.getInt("PAY_TAG");
			payInfoType = bundle
					.getInt("payInfoType");

			// "".equals(null) is false, so the null test still stops parseLong on a missing id.
			// premiumIdValue stays 0 when the id is absent or empty.
			if (!"".equals(premiumId) && premiumId != null) {
				premiumIdValue = Long.parseLong(premiumId);
			}
			fromOrder = bundle.getBoolean("isComFromOrder");
			// payMode is 1 when opened from an order and 2 otherwise; it stays 0 when there are no
			// extras.
			if (fromOrder) {
				payMode = 1;
			} else {
				payMode = 2;
			}
		}

		// This runs even without extras, and then payMoney and premiumId are null.
		bindPasswordWatcher(this, passwordInputView, payMoney, premiumId);

	}

	@Override
	protected void onDestroy() {
		this.unregisterReceiver(smsReceiver);
		super.onDestroy();
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		AppLog.logerror("PayPwdTimesActivity", "onStart");
		// The receiver is made on the first onStart only; onDestroy unregisters it.
		if (smsReceiver != null) {
			return;
		}
		smsReceiver = new SmsCodeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// The highest priority lets this receiver get the ordered SMS broadcast before
		// lower-priority receivers.
		filter.setPriority(Integer.MAX_VALUE);
		smsReceiver.setListener(new ReceivedTextCallback(this));
		this.registerReceiver(smsReceiver, filter);

	}

}
