/*
 * Form for changing the bound phone number: the user enters phone, SMS code and password, and can
 * request a code, which starts a two-minute countdown and a ReceiveAuthCodeTask2. Submitting runs
 * ModifyPhoneNumberTask only once every field passes local checks. Validation happens twice, per
 * field on focus loss and over all fields on submit, and both paths mark bad fields red through
 * highlightInvalid. An SMS receiver registered in onStart and unregistered in onDestroy passes
 * incoming messages to a PhoneNumberReceiver bound to this activity. onCreate must build
 * countDownTimer before any click, since the code button and onDestroy both use it.
 */
package com.fenrarex.ui;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.action.AdDetailBridge;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.receiver.SmsCodeReceiver;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.KeyboardUtil;
import com.zx.traveler.util.ValidateUtil;

public class ModifyPhoneNumberActivity extends BaseActivity implements
		View.OnFocusChangeListener {
	EditText phoneEditText, identifyEditText, passwordEditText;
	TextView identifyTextView, phoneDeleteView, identifyDeleteView,
			passwordDeleteView;
	private TextView registTextView;
	private SmsCodeReceiver smsReceiver;
	public String logTag = "RegistActivity";
	String lastPhone = "";// 验证码获取成功的手机号
	boolean codeRequested = false;
	/**
	 * Built in onCreate with 120000 ms total and 1000 ms ticks, i.e. 120 ticks; cancelled and
	 * nulled in onDestroy.
	 */
	ResendCountDownTimer countDownTimer;

	/**
	 * Only the first failing field gets a toast: while focusField is null the message shows and
	 * that field becomes focusField, and later failures are only highlighted. E.g. an empty phone
	 * and an empty password give one toast (user_empty) and two red fields.
	 */
	private View showErrorAndMark(View focusField, int option,
			EditText mark) {
		if (null == focusField) {
			AppUtil2.showToast(option, getApplicationContext());
			focusField = markInvalidField(focusField, mark);
		} else {
			markInvalidField(focusField, mark);
		}
		return focusField;
	}

	/**
	 * Returns the first marked field, keeping an earlier one when given, and highlights markField
	 * in every case.
	 */
	private View markInvalidField(View focusField, EditText markField) {
		if (null == focusField) {
			focusField = markField;
		}
		highlightInvalid(markField);
		return focusField;
	}

	private void onComplete() {
		registTextView = (TextView) findViewById(R.id.registTV);
		identifyTextView = (TextView) findViewById(R.id.registIdentifyTV);
		identifyEditText = (EditText) findViewById(R.id.registIdentifyET);
		identifyDeleteView = (TextView) findViewById(R.id.registIdentifyDeleteTV);
		phoneEditText = (EditText) findViewById(R.id.registPhoneNumberET);
		phoneDeleteView = (TextView) findViewById(R.id.phoneNumberDeleteTV);
		passwordEditText = (EditText) findViewById(R.id.loginPasswordET);
		passwordDeleteView = (TextView) findViewById(R.id.loginPasswordDeleteTV);
	}

	/**
	 * Each watched field gets its own watcher, which is told which field it watches.
	 */
	private void watchInput(final EditText watchedField) {
		watchedField
				.addTextChangedListener(new ModifyPhoneTextWatcher(this, watchedField));
	}

	private void highlightInvalid(final EditText markField) {
		markField.setHintTextColor(Color.RED);
		markField.setTextColor(Color.RED);
		markField.setBackgroundResource(R.drawable.bg_red_input);
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			KeyboardUtil.hideKeyboardDelayed(leftButtonLayout);
			finish();
			break;

		case R.id.registProtocolTV:
			String html = ConfigManager.getInstance(this).getValue(
					"SERVICE_HTML");
			// Falls back to a fixed page when the SERVICE_HTML config value is blank.
			if (ValidateUtil.isBlank(html)) {
				html = "www.service-host.example/fw.html";
			}

			new AdDetailBridge(this).showAdDetailView(html, getString(R.string.service_terms));

			break;
		case R.id.loginBtn:
			IntentUtil.startActivity(this, LoginActivity.class);
			finish();
			break;
		case R.id.phoneNumberDeleteTV:
			phoneEditText.setText("");
			break;
		case R.id.registIdentifyDeleteTV:
			identifyEditText.setText("");
			break;
		case R.id.loginPasswordDeleteTV:
			passwordEditText.setText("");
			break;
		// 获取验证码
		case R.id.registIdentifyTV:
			String tmpPhone = phoneEditText.getText().toString().trim();

			// Stops here unless the trimmed phone passes isElevenDigits, so a bad number starts no
			// countdown and no task.
			if (!ValidateUtil.isElevenDigits(tmpPhone)) {
				highlightInvalid(phoneEditText);
				AppUtil2.showToast(R.string.error_phone_number, getApplicationContext());
				return;
			}
			// The countdown starts and codeRequested is set before the task's result is known.
			countDownTimer.start();
			codeRequested = true;
			new ReceiveAuthCodeTask2(this, this, tmpPhone)
					.execute();
			break;
		// 提交按钮
		case R.id.registTV:
			KeyboardUtil.hideKeyboardDelayed(registTextView);
			// Stays null until a check fails and then acts as the error flag that gates
			// submission; every check still runs, so all bad fields are marked at once.
			View focusField = null;
			String identify = identifyEditText.getText().toString().trim();
			String phoneNumber = phoneEditText.getText().toString().trim();
			String password = passwordEditText.getText().toString().trim();

			if ("".equals(phoneNumber)) {
				focusField = showErrorAndMark(focusField,
						R.string.user_empty, phoneEditText);
			} else if (!ValidateUtil.isElevenDigits(phoneNumber)) {
				focusField = showErrorAndMark(focusField,
						R.string.error_phone_number, phoneEditText);
			}

			if ("".equals(password)) {
				focusField = showErrorAndMark(focusField,
						R.string.password_empty, passwordEditText);
			} else if (!ValidateUtil
					.isPasswordLength(password)) {
				focusField = showErrorAndMark(focusField,
						R.string.error_password, passwordEditText);
			}

			if ("".equals(identify)) {
				focusField = showErrorAndMark(focusField,
						R.string.get_identify, identifyEditText);
			}

			// An empty lastPhone skips this check. Otherwise a phone that differs from it clears
			// the entered code and flags the phone field, since the code belonged to the earlier
			// number.
			if (!("".equals(lastPhone)) && !(lastPhone.equals(phoneNumber))) {
				identifyEditText.setText("");
				focusField = showErrorAndMark(focusField,
						R.string.recapturing_identify, phoneEditText);
			}
			
			// Submits only when none of the four checks marked a field.
			if (null == focusField) {
				new ModifyPhoneNumberTask(this, this, phoneNumber, password, identify)
						.execute();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_phone_number);
		setHeader(0, this, AppUtil2.getString2(R.string.modity_phone_number), 0, null);

		countDownTimer = new ResendCountDownTimer(this, 120000, 1000);

		onComplete();
		registTextView.setOnClickListener(this);
		identifyTextView.setOnClickListener(this);
		passwordDeleteView.setOnClickListener(this);
		phoneDeleteView.setOnClickListener(this);
		identifyDeleteView.setOnClickListener(this);

		watchInput(phoneEditText);
		watchInput(passwordEditText);
		watchInput(identifyEditText);

		// Focus changes drive both the clear buttons and the per-field checks in onFocusChange.
		passwordEditText.setOnFocusChangeListener(this);
		phoneEditText.setOnFocusChangeListener(this);
		identifyEditText.setOnFocusChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		countDownTimer.cancel();
		countDownTimer = null;
		unregisterReceiver(smsReceiver);
		super.onDestroy();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		switch (v.getId()) {
		// 手机输入监听
		case R.id.registPhoneNumberET:
			String tmpPhone = phoneEditText.getText().toString()
					.trim();
			// On focus gain the clear button shows only for non-empty text; on focus loss the
			// field is checked and the clear button is hidden.
			if (hasFocus) {
				if ("".equals(tmpPhone)) {
					phoneDeleteView.setVisibility(View.GONE);
				} else {
					phoneDeleteView.setVisibility(View.VISIBLE);
				}
			} else {
				if ("".equals(tmpPhone)) {
					AppUtil2.showToast(R.string.user_empty, getApplicationContext());
					highlightInvalid(phoneEditText);
				} else if (!ValidateUtil
						.isElevenDigits(tmpPhone)) {
					AppUtil2.showToast(R.string.error_phone_number,
							getApplicationContext());
					highlightInvalid(phoneEditText);
				} else if (!("".equals(lastPhone)) && !(lastPhone.equals(tmpPhone))) {
					highlightInvalid(phoneEditText);
					AppUtil2.showToast(R.string.recapturing_identify,
							getApplicationContext());
					identifyEditText.setText("");
				}
				phoneDeleteView.setVisibility(View.GONE);
			}
			break;
		// 验证码输入监听
		case R.id.registIdentifyET:
			String tmpIdentify = identifyEditText.getText().toString()
					.trim();
			if (hasFocus) {
				if ("".equals(tmpIdentify)) {
					identifyDeleteView.setVisibility(View.GONE);
				} else {
					identifyDeleteView.setVisibility(View.VISIBLE);
				}
			} else {
				if ("".equals(tmpIdentify)) {
					AppUtil2.showToast(R.string.get_identify, getApplicationContext());
					highlightInvalid(identifyEditText);
				}
				identifyDeleteView.setVisibility(View.GONE);
			}
			break;
		// 密码的输入监听
		case R.id.loginPasswordET:
			String tmpPwd = passwordEditText.getText().toString()
					.trim();
			if (hasFocus) {
				if ("".equals(tmpPwd)) {
					passwordDeleteView.setVisibility(View.GONE);

				} else {
					passwordDeleteView.setVisibility(View.VISIBLE);
				}
			} else {
				if ("".equals(tmpPwd)) {
					highlightInvalid(passwordEditText);
					AppUtil2.showToast(R.string.password_empty, getApplicationContext());
				} else if (!ValidateUtil
						.isPasswordLength(tmpPwd)) {
					highlightInvalid(passwordEditText);
					AppUtil2.showToast(R.string.error_password,
							getApplicationContext());
				}

				passwordDeleteView.setVisibility(View.GONE);
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppLog.error(logTag, "onStart");
		// onStart can run several times, so the receiver from the previous start is unregistered
		// first and only one stays registered.
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
		}
		smsReceiver = new SmsCodeReceiver();
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		// Highest priority, so among ordered-broadcast receivers for SMS_RECEIVED this one is
		// offered the message first.
		filter.setPriority(Integer.MAX_VALUE);
		smsReceiver.setListener(new PhoneNumberReceiver(this));
		registerReceiver(smsReceiver, filter);
	}
}
