/*
 * Checks a verification code sent to the bank card's phone number before letting the user proceed.
 * onCreate builds a 120-second countdown and masks the number into the tip text, then starts the
 * timer and ReceiveAuthCodeTask4 at once; each tap on the code button repeats this. The typed code
 * is compared with verifyCode when the field loses focus and on submit, and only a match starts
 * LogoutTask. An SMS receiver is registered once in onStart and is unregistered in onDestroy,
 * where the timer is also cancelled.
 */
package com.fenrarex.ui;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.receiver.SmsCodeReceiver;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

import org.apache.commons.lang3.StringUtils;

public class VerifyPhoneNumberActivity extends BaseActivity implements View.OnFocusChangeListener {
	public String TAG = "VerifyPhoneNumberActivity";

	/**
	 * 信息提示
	 */
	private TextView verifyTipsText;

	/**
	 * 获取验证码按钮
	 */
	TextView registIdentifyText;

	/**
	 * 获取验证码倒计时
	 */
	RetryCountDownTimer2 countDownTimer;

	/**
	 * 验证码输入框
	 */
	EditText registIdentifyEdit;

	private TextView resetPasswordText;

	/**
	 * 短信接收器
	 */
	private SmsCodeReceiver smsReceiver;

	/**
	 * 验证码
	 */
	String verifyCode;

	/**
	 * 银行卡关联的手机号码
	 */
	String bankPhoneNumber = "";

	boolean isCounting = false;

	/**
	 * Keeps the first invalid field as the focus target while styling every invalid field red.
	 */
	private View markInvalidField(View focusView, EditText errorField) {
		if (focusView == null)
			focusView = errorField;
		showErrorStyle(errorField);
		return focusView;
	}

	/**
	 * Nothing here checks isCounting, so each call restarts the timer and starts another
	 * ReceiveAuthCodeTask4.
	 */
	private void onComplete() {
		countDownTimer.start();
		isCounting = true;
		ReceiveAuthCodeTask4 receiveTask = new ReceiveAuthCodeTask4(VerifyPhoneNumberActivity.this,
				VerifyPhoneNumberActivity.this);
		receiveTask.execute();
	}

	/**
	 * 设置输入监听器
	 */
	private void addInputWatcher(EditText et) {
		RegistCodeWatcher registCodeWatcher = new RegistCodeWatcher(VerifyPhoneNumberActivity.this, et);
		et.addTextChangedListener(registCodeWatcher);
	}


	private void initViews() {
		verifyTipsText = ((TextView) findViewById(R.id.verifyTipsTV));
		registIdentifyText = ((TextView) findViewById(R.id.registIdentifyTV));
		resetPasswordText = ((TextView) findViewById(R.id.resetPasswordTV));

		registIdentifyEdit = ((EditText) findViewById(R.id.registIdentifyET));

		String tips = getResources().getString(R.string.bank_card_tips);
		String[] kkkStrings = { "NUM" };
		// Replaces characters 3 to 7 with the star string, so 13812345678 becomes 138 + star +
		// 678; overlay clamps the indexes for shorter numbers.
		String replacement = StringUtils.overlay(bankPhoneNumber, getString(R.string.star), 3, 8);

		// Every NUM token in the tip template becomes the masked number.
		tips = StringUtils.replaceEach(tips, kkkStrings, new String[] { replacement });

		verifyTipsText.setText(Html.fromHtml(tips));

	}

	private void showErrorStyle(EditText et) {
		et.setHintTextColor(Color.RED);
		et.setTextColor(Color.RED);
		et.setBackgroundResource(R.drawable.bg_red_input);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
		case R.id.btn_left_ll:
			this.finish();
			break;
		case R.id.registIdentifyTV:
			this.onComplete();
			break;
		case R.id.resetPasswordTV:
			View focusView = null;

			String phoneCode = registIdentifyEdit.getText().toString().trim();
			// 验证码校验
			if ("".equals(phoneCode))
				focusView = markInvalidField(focusView, registIdentifyEdit);
			else if (!phoneCode.equals(verifyCode))
				focusView = markInvalidField(focusView, registIdentifyEdit);
			if (null != focusView) {
				AppUtil2.showToast(R.string.data_incomplete_or_error, getApplicationContext());
			} else {
				// Only a code equal to verifyCode reaches LogoutTask.
				LogoutTask task = new LogoutTask(VerifyPhoneNumberActivity.this, this);
				task.execute();
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_phone_number);
		setHeader(0, this, AppUtil2.getString2(R.string.verify_phone_number), 0, null);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Becomes null when the key is absent, replacing the empty default.
			bankPhoneNumber = bundle.getString("bankPhoneNumber");
		}

		// 120000 ms in total with a 1000 ms tick gives a 120-second countdown that ticks once per
		// second; it must exist before onComplete starts it.
		countDownTimer = new RetryCountDownTimer2(VerifyPhoneNumberActivity.this, 120000, 1000);
		initViews();
		onComplete();
		registIdentifyText.setOnClickListener(this);
		resetPasswordText.setOnClickListener(this);

		addInputWatcher(registIdentifyEdit);
		registIdentifyEdit.setOnFocusChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		// Cancels the countdown and unregisters the receiver from the same LocalBroadcastManager
		// that onStart used.
		countDownTimer.cancel();
		countDownTimer = null;
		LocalBroadcastManager.getInstance(this).unregisterReceiver(smsReceiver);
		super.onDestroy();
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		switch (view.getId()) {
		case R.id.registIdentifyET:
			String phoneCode = registIdentifyEdit.getText().toString().trim();
			// Validation runs only when the field loses focus, with a separate toast for an empty
			// code and for a wrong one.
			if (!hasFocus) {
				if ("".equals(phoneCode)) {
					showErrorStyle(registIdentifyEdit);
					AppUtil2.showToast(R.string.get_identify, getApplicationContext());
				} else {
					if (!phoneCode.equals(verifyCode)) {
						showErrorStyle(registIdentifyEdit);
						AppUtil2.showToast(R.string.error_identify, getApplicationContext());
					}
				}
			}
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppLog.error(TAG, "onStart");
		// onStart runs on every return to the foreground, and the non-null check keeps the
		// receiver from being registered twice.
		if (smsReceiver != null) {
			return;
		}
		smsReceiver = new SmsCodeReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		intentFilter.setPriority(Integer.MAX_VALUE);
		smsReceiver.setListener(new SmsCodeListener(VerifyPhoneNumberActivity.this));
		LocalBroadcastManager.getInstance(this).registerReceiver(smsReceiver, intentFilter);
	}
}
