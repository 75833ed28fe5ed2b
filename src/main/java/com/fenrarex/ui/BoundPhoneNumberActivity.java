/*
 * Binds a phone number to the account together with a user type, after checking the SMS code the
 * user types in. Tapping the code label checks for eleven digits, starts a two-minute countdown
 * and runs ReceiveAuthCodeTask. Leaving the phone field validates it and, if nothing changed, runs
 * PhoneTypeTask. The register button checks every field, turns the bad ones red, and submits
 * BindPhoneTask with the type id looked up by name. The tasks, watchers and SMS callback are all
 * built with this activity, so they can reach its package-visible fields such as checkedPhone,
 * lastPhone and typeChangeAllowed. The SMS receiver is registered in onStart and unregistered in
 * onDestroy.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.action.AdDetailBridge;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.receiver.SmsCodeReceiver;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.KeyboardUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.address.picker.UserTypePicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.util.HashMap;
import java.util.Map;

/*
 * 绑定手机号
 */
public class BoundPhoneNumberActivity extends BaseActivity implements View.OnFocusChangeListener {
	/** 获取验证码 */
	TextView identifyTipText;
	/** 协议CheckBox */
	private CheckBox protocolCheck;
	/** 点击"同意协议" */
	private LinearLayout protocolLayout;
	/** 我已阅读并同意协议 */
	private TextView protocolText;
	/** 验证码输入框 */
	EditText identifyEdit;
	/** 手机号输入框 */
	EditText phoneEdit;
	/** 选择用户类型TextView */
	TextView userTypeText;
	/** 注册 */
	private TextView registerButton;
	/**
	 * Fallback source of the user-type name-to-id map ("USER_TYPE"), used when the picker has not
	 * supplied one.
	 */
	ConfigStore dictionaryStore;
	// 手机号后的删除
	TextView phoneDeleteText;
	// 验证码后删除
	TextView identifyDeleteText;

	private final Handler handler = new Handler();
	// 标记是否允许更改用户类型
	boolean typeChangeAllowed = true;
	// 已经校验过手机号是否注册过
	String checkedPhone = "";
	// 记录上次输入的手机号
	String lastPhone = "";
	// 两分钟后重拿验证码
	RetryCountDownTimer countDownTimer;
	// 正在请求验证码
	boolean requesting = false;
	private ScrollView scrollView;
	/**
	 * Filled from the display metrics in onCreate.
	 */
	private int screenWidth;

	/**
	 * A new dialog is created on each tap of the type field; the cancel and confirm branches
	 * dismiss whichever one was shown last.
	 */
	private BaseDialog userTypeDialog;
	// 用户类型选择
	private Map<String, String> userTypeMap = new HashMap<String, String>();
	/**
	 * Found inside the dialog by bindPickerDialog and read only in the confirm branch.
	 */
	private UserTypePicker userTypePicker;

	/**
	 * Stays null until the first onStart; that null check stops a second registration.
	 */
	private SmsCodeReceiver smsReceiver;

	/**
	 * Keeps the first error view found: a null input adopts this field, any other value passes
	 * through unchanged. The field is styled red either way.
	 */
	private View markFieldError(View lastErrorView, EditText inputView) {
		if (lastErrorView == null) {
			lastErrorView = inputView;
		}
		setErrorStyle(inputView);
		return lastErrorView;
	}

	/**
	 * Only the first error of a pass shows a toast, so one message appears at a time. Example:
	 * empty phone and empty code give the user_empty toast and lastErrorView = phoneEdit; the code
	 * field is then only turned red.
	 */
	private View showFieldError(View lastErrorView, int messageId, EditText inputView) {
		if (lastErrorView == null) {
			AppUtil2.showToast(messageId, this.getApplicationContext());
			lastErrorView = markFieldError(lastErrorView, inputView);
		} else {
			markFieldError(lastErrorView, inputView);
		}
		return lastErrorView;
	}

	/**
	 * Must run after setContentView and before onCreate attaches listeners, or those calls would
	 * hit null fields.
	 */
	private void onComplete() {
		registerButton = (TextView) findViewById(R.id.registTV);
		protocolLayout = (LinearLayout) findViewById(R.id.registProtocolLL);
		protocolCheck = (CheckBox) findViewById(R.id.registProtocolCB);
		identifyTipText = (TextView) findViewById(R.id.registIdentifyTV);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		identifyEdit = (EditText) findViewById(R.id.registIdentifyET);
		phoneEdit = (EditText) findViewById(R.id.registPhoneNumberET);
		identifyEdit = (EditText) findViewById(R.id.registIdentifyET);
		userTypeText = (TextView) findViewById(R.id.registTypeTV);
		phoneDeleteText = (TextView) findViewById(R.id.phoneNumberDeleteTV);
		identifyDeleteText = (TextView) findViewById(R.id.registIdentifyDeleteTV);
		protocolText = (TextView) findViewById(R.id.registProtocolTV);
	}

	/**
	 * Each field gets its own watcher holding this activity and the field it watches.
	 */
	private void addTextWatcher(EditText editText) {
		BindPhoneNumberWatcher watcher = new BindPhoneNumberWatcher(this, editText);
		editText.addTextChangedListener(watcher);
	}

	/**
	 * Runs UserTypeTask with the application context, the keyword and the view to fill.
	 */
	void requestTextData(TextView textView, String keyword) {
		Context context = AppUtil2.getContext();
		new UserTypeTask(this, context, keyword, textView).execute();
	}

	/**
	 * 绑定对话框
	 * 
	 * @param dialog
	 */
	private void bindPickerDialog(BaseDialog dialog) {
		// Sends cancel and confirm clicks to this activity's onClick and keeps the picker for the
		// confirm case.
		View contentView = dialog.getContentView();

		/** 取消 */
		TextView cancelText = (TextView) contentView.findViewById(R.id.cancel);
		/** 确定 */
		TextView settingText = (TextView) contentView.findViewById(R.id.confirm);
		this.userTypePicker = (UserTypePicker) contentView.findViewById(R.id.userTypePicker);

		cancelText.setOnClickListener(this);
		settingText.setOnClickListener(this);
	}

	/*
	 * 检查手机号
	 */
	final void checkPhoneRegistered() {
		// PhoneTypeTask runs only when no number has been checked yet or the trimmed input differs
		// from checkedPhone, so refocusing on the same number sends no request.
		String phone = phoneEdit.getText().toString().trim();
		// 手机号未校验过或已改变
		if (ValidateUtil.isBlank(checkedPhone) || !checkedPhone.equals(phone)) {
			// 后台校验手机号
			new PhoneTypeTask(this, this, phone).execute();
		}
	}

	/**
	 * Red hint, red text and red background; the confirm branch restores only the user-type
	 * field's background.
	 */
	private void setErrorStyle(EditText phoneEdit2) {
		phoneEdit2.setHintTextColor(Color.RED);
		phoneEdit2.setTextColor(Color.RED);
		phoneEdit2.setBackgroundResource(R.drawable.bg_red_input);
	}

	@Override
	public void onClick(View v) {

		// One handler serves the header, form, protocol and dialog buttons, keyed by view id.
		switch (v.getId()) {

		case R.id.btn_left_ll:
		case R.id.btn_left:
			// 隐藏键盘
			KeyboardUtil.hideKeyboardDelayed(leftButtonLayout);
			finish();
			break;

		// 协议
		case R.id.registProtocolLL:
			// The register button's enabled state always follows the checkbox after the toggle.
			protocolCheck.toggle();
			if (protocolCheck.isChecked()) {
				registerButton.setEnabled(true);
			} else {
				registerButton.setEnabled(false);
			}
			break;
		// 查看服务协议
		case R.id.registProtocolTV:
			// The terms page address comes from config; a blank value falls back to the built-in
			// address.
			String serviceHtml = ConfigManager.getInstance(this).getValue("SERVICE_HTML");
			if (ValidateUtil.isBlank(serviceHtml)) {
				serviceHtml = "www.service-terms.example/fw.html";
			}
			new AdDetailBridge(this).showAdDetailView(serviceHtml, this.getString(R.string.service_terms));
			break;

		// 手机号删除键
		case R.id.phoneNumberDeleteTV:
			phoneEdit.setText("");
			break;
		// 删除 验证码
		case R.id.registIdentifyDeleteTV:
			identifyEdit.setText("");
			break;
		// 获取验证码
		case R.id.registIdentifyTV:

			// 检查手机号码格式
			String phone = phoneEdit.getText().toString().trim();
			// The format check runs first, so a bad number starts neither the countdown nor a
			// request.
			if (!ValidateUtil.isElevenDigits(phone)) {
				setErrorStyle(phoneEdit);
				AppUtil2.showToast(R.string.error_phone_number, this.getApplicationContext());
				return;
			}

			// The countdown starts before the request is sent, and requesting is set while it
			// runs.
			countDownTimer.start();
			requesting = true;
			new ReceiveAuthCodeTask(this, this, phone).execute();
			break;

		// 选择用户类型
		case R.id.registTypeTV:
			// Leaving the phone field with a changed number sets this flag back to true; while
			// false, only a toast is shown.
			if (typeChangeAllowed) {
				userTypeDialog = PickerDialogs.showBottomDialog(this, R.layout.net_user_type_pick_dialog);
				bindPickerDialog(userTypeDialog);
			} else {
				AppUtil2.showToast(R.string.bound_phone_not_allow_change_type, this);
			}
			break;

		// 注册点击
		case R.id.registTV:

			// 隐藏键盘
			KeyboardUtil.hideKeyboardDelayed(registerButton);

			// 统计点击注册按钮事件
			StatService.onEvent(this, "RegisteredSuccess", "注册成功", 1);

			String identify = this.identifyEdit.getText().toString().trim();
			phone = this.phoneEdit.getText().toString().trim();
			View lastErrorView = null;

			String userTypeName = this.userTypeText.getText().toString().trim();

			// The type field is a TextView, so it is marked by hand rather than through
			// showFieldError. It is checked first, so its toast wins: an empty type plus an empty
			// phone shows select_user_type, and the phone field is only turned red.
			if ("".equals(userTypeName)) {
				if (lastErrorView == null) {
					lastErrorView = this.userTypeText;
				}
				AppUtil2.showToast(R.string.select_user_type, this.getApplicationContext());
				this.userTypeText.setHintTextColor(Color.RED);
				this.userTypeText.setBackgroundResource(R.drawable.bg_red_input);
			}

			if ("".equals(phone)) {
				lastErrorView = showFieldError(lastErrorView, R.string.user_empty, phoneEdit);
			} else if (!ValidateUtil.isElevenDigits(phone)) {
				lastErrorView = showFieldError(lastErrorView, R.string.error_phone_number, phoneEdit);
			}

			if ("".equals(identify)) {
				lastErrorView = showFieldError(lastErrorView, R.string.get_identify, identifyEdit);
			}

			/*
			 * 如果改变过手机号 需要重新获取验证码
			 */
			if (!"".equals(lastPhone) && !lastPhone.equals(phone)) {
				// The old code belongs to the earlier number, so it is cleared and the phone field
				// is flagged.
				identifyEdit.setText("");
				lastErrorView = showFieldError(lastErrorView, R.string.recapturing_identify, phoneEdit);
			}

			// Any recorded error stops submission; the toast and red styling have already been
			// applied.
			if (lastErrorView != null) {
				return;
			} else {
				// Names chosen in the picker are resolved through the picker's own map; otherwise
				// the stored dictionary is used.
				Map<String, String> userTypes = userTypeMap.size() > 0 ? userTypeMap : dictionaryStore
						.getMap("USER_TYPE");
				String typeId = userTypes.get(userTypeName);
				new BindPhoneTask(this, this, phone, typeId, identify).execute();
				return;
			}

		// The dialog only exists after the type field was tapped, which is what wires these two
		// ids.
		case R.id.cancel:
			userTypeDialog.dismiss();
			return;

		case R.id.confirm:
			// The picker's map replaces userTypeMap, so the register lookup uses the same names
			// that appear in the field.
			String selectedType = userTypePicker.getValue();
			userTypeMap = userTypePicker.getValueMap();
			userTypeText.setText(selectedType);
			// Clears a red background left by an earlier failed submit.
			userTypeText.setBackgroundResource(R.drawable.line_shap);
			userTypeDialog.dismiss();
			return;

		default:
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bound_phone_number);

		this.setHeader(0, this, AppUtil2.getString2(R.string.bound_phone_number_page), 0, null);

		dictionaryStore = ConfigStore.getInstance(AppUtil2.getContext());

		// 2 * 60 * 1000 = 120000 ms in total, ticking every 1000 ms.
		countDownTimer = new RetryCountDownTimer(this, 2 * 60 * 1000, 1000);

		// 获取屏幕宽度
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;

		// Views are bound here, before the listener calls below that use them.
		onComplete();

		registerButton.setOnClickListener(this);
		identifyTipText.setOnClickListener(this);
		userTypeText.setOnClickListener(this);
		protocolLayout.setOnClickListener(this);
		protocolText.setOnClickListener(this);
		phoneDeleteText.setOnClickListener(this);
		identifyDeleteText.setOnClickListener(this);

		addTextWatcher(phoneEdit);
		addTextWatcher(identifyEdit);

		// The same listener handles both fields and tells them apart by view id.
		this.phoneEdit.setOnFocusChangeListener(this);
		this.identifyEdit.setOnFocusChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		// Cancels the countdown so it stops ticking against a destroyed screen.
		countDownTimer.cancel();
		countDownTimer = null;

		// Pairs with the registration done in onStart.
		unregisterReceiver(smsReceiver);

		super.onDestroy();
	}

	// 手机号输入框 获取焦点 失去焦点
	// 验证码输入框 获取焦点 失去焦点
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// When a field gains focus, its delete button shows only if the field has text. When the
		// phone field loses focus, the first failing check wins: empty, then not eleven digits,
		// then changed since lastPhone. Only a valid, unchanged number reaches
		// checkPhoneRegistered.
		switch (v.getId()) {

		case R.id.registPhoneNumberET:
			String phone = phoneEdit.getText().toString().trim();
			if (hasFocus) {
				if ("".equals(phone)) {
					phoneDeleteText.setVisibility(View.GONE);
				} else {
					phoneDeleteText.setVisibility(View.VISIBLE);
				}
			} else {
				if ("".equals(phone)) {
					AppUtil2.showToast(R.string.user_empty, this.getApplicationContext());
					setErrorStyle(phoneEdit);
				} else if (!ValidateUtil.isElevenDigits(phone)) {
					AppUtil2.showToast(R.string.error_phone_number, this.getApplicationContext());
					setErrorStyle(phoneEdit);
				} else if (!"".equals(lastPhone) && !lastPhone.equals(phone)) {
					// A new number re-allows a type change and throws away the code obtained for
					// the old number.
					typeChangeAllowed = true;
					setErrorStyle(phoneEdit);
					AppUtil2.showToast(R.string.recapturing_identify, this.getApplicationContext());
					identifyEdit.setText("");
				} else {
					checkPhoneRegistered();
				}
				// The delete button is hidden whenever the field loses focus, whatever the check
				// found.
				phoneDeleteText.setVisibility(View.GONE);
			}
			break;

		case R.id.registIdentifyET:
			String identify = identifyEdit.getText().toString().trim();
			if (hasFocus) {
				if ("".equals(identify)) {
					identifyDeleteText.setVisibility(View.GONE);
				} else {
					identifyDeleteText.setVisibility(View.VISIBLE);
				}
			} else {
				// An empty code only warns; the code is not checked for format here.
				if ("".equals(identify)) {
					AppUtil2.showToast(R.string.get_identify, this.getApplicationContext());
					setErrorStyle(identifyEdit);
				}
				identifyDeleteText.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// 监听短信接收
		AppLog.error("BoundPhoneNumberActivity", "onStart");
		// onStart runs each time the screen comes back, so the existing receiver is kept rather
		// than registered twice.
		if (smsReceiver != null) {
			return;
		}
		smsReceiver = new SmsCodeReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// The highest priority places this receiver early among the receivers of the ordered SMS
		// broadcast.
		intentFilter.setPriority(Integer.MAX_VALUE);
		// The incoming-text callback is given this activity.
		smsReceiver.setListener(new TextReceiverCallback(this));
		registerReceiver(smsReceiver, intentFilter);
	}

}
