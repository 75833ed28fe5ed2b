/*
 * Runs the phone registration screen, where the user picks a user type, enters a phone, an
 * optional inviter's phone and an SMS code, and accepts the protocol. Each field is checked when
 * it loses focus and again when the register view is clicked. A failure turns the field red
 * through highlightError and shows a toast, and resetFieldStyle undoes that. Requesting a code
 * starts identifyTimer and ReceiveAuthCodeTask3. Registering maps the shown type name to an id and
 * starts RegistTask only when no check failed. An SMS broadcast receiver is registered in onStart
 * and removed in onDestroy.
 */
package com.fenrarex.ui;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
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
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.KeyboardUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.address.picker.UserTypePicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.util.HashMap;
import java.util.Map;

public class RegistActivity extends BaseActivity implements View.OnFocusChangeListener{

	private final Handler handler = new Handler();
	
	 
	private TextView registButton, protocolLinkTV ;
	private Button loginButton;//切换到登录页面
	private LinearLayout protocolLayout;
	private CheckBox protocolCheckBox;//协议同意或不同意
	EditText invitePhoneEdit,phoneEdit,identifyEdit;
	TextView identifyTV;
	private TextView userTypeTV;
	private UserTypePicker userTypePicker;
	
	public String logTag = "RegistActivity";
	private BaseDialog typePickerDialog;
	private ScrollView scrollView ;
	IdentifyCountDownTimer2 identifyTimer;
	TextView invitePhoneDeleteTV,phoneDeleteTV,identifyDeleteTV;//删除按钮
 	private ConfigStore configStore ;  
 	/**
 	 * lastPhone starts empty and is compared with the current phone on blur and on register; while
 	 * it stays empty, the phone-changed checks never fire.
 	 */
 	String lastPhone = "";
 	boolean codeSent = false;
	private SmsCodeReceiver smsReceiver;
	
	private int screenWidth;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		setHeader(0, this,AppUtil2.getString2(R.string.regist_page),0,null);
		configStore = ConfigStore.getInstance(AppUtil2.getContext());
		// Built once per activity; each valid code request calls start on it and onDestroy cancels
		// it.
		identifyTimer = new IdentifyCountDownTimer2(this, 120000, 1000);
 		DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
		// Must run before the listener calls below, because it assigns every view field they use;
		// until it runs those fields are null.
		onComplete();
		loginButton.setOnClickListener(this);
		registButton.setOnClickListener(this);
		identifyTV.setOnClickListener(this);
		userTypeTV.setOnClickListener(this);
		protocolLayout.setOnClickListener(this);
		protocolLinkTV.setOnClickListener(this);//注册协议 
		invitePhoneDeleteTV.setOnClickListener(this);
		phoneDeleteTV.setOnClickListener(this);
		identifyDeleteTV.setOnClickListener(this);
		// Each watcher gets the activity and its own field, so the three inputs share one watcher
		// class.
		bindTextWatcher(invitePhoneEdit);
		bindTextWatcher(phoneEdit);
		bindTextWatcher(identifyEdit);
		invitePhoneEdit.setOnFocusChangeListener(this);
		phoneEdit.setOnFocusChangeListener(this);
		identifyEdit.setOnFocusChangeListener(this);
	}
	
	/**
	 * Looks up the layout views into fields and prepares the user-type dialog, whose buttons and
	 * picker are then wired by bindTypePicker.
	 */
	private void onComplete() {
 		registButton = (TextView) findViewById(R.id.registTV);
		loginButton = (Button) findViewById(R.id.loginBtn);
		protocolLayout = (LinearLayout) findViewById(R.id.registProtocolLL);
		protocolCheckBox = (CheckBox) findViewById(R.id.registProtocolCB);
		identifyTV = (TextView)findViewById(R.id.registIdentifyTV);
		scrollView = (ScrollView)findViewById(R.id.scrollView);
		invitePhoneEdit = (EditText) findViewById(R.id.registInvitePhoneNumberET);
		identifyEdit =  (EditText) findViewById(R.id.registIdentifyET);
		phoneEdit = (EditText) findViewById(R.id.registPhoneNumberET);
		identifyEdit =  (EditText) findViewById(R.id.registIdentifyET);
		userTypeTV = (TextView)findViewById(R.id.registTypeTV);
 
		typePickerDialog = PickerDialogs.showBottomDialog(this, R.layout.net_user_type_pick_dialog);
		bindTypePicker(typePickerDialog);
		phoneDeleteTV = (TextView) findViewById(R.id.phoneNumberDeleteTV);
		invitePhoneDeleteTV = (TextView) findViewById(R.id.phoneInviteNumberDeleteTV);
		identifyDeleteTV = (TextView) findViewById(R.id.registIdentifyDeleteTV);
		// 注册协议
		protocolLinkTV = (TextView)findViewById(R.id.registProtocolTV);
  	}
	
	/**
	 * 绑定文本变化监听器
	 */
	private void bindTextWatcher(EditText editText){
		editText.addTextChangedListener(new RegistInputWatcher(this, editText));
		
	}
	
	/**
	 * Makes the activity the click handler for the dialog's cancel and confirm views and keeps its
	 * picker, which onClick reads on confirm.
	 */
	private void bindTypePicker(BaseDialog dialog){
		View dialogView = dialog.getContentView();
		TextView cancelView = (TextView)dialogView.findViewById(R.id.cancel);
		TextView confirmView = (TextView)dialogView.findViewById(R.id.confirm);
		userTypePicker = (UserTypePicker)dialogView.findViewById(R.id.userTypePicker);
		cancelView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown before the activity goes away; the null drops the reference.
		identifyTimer.cancel();
		identifyTimer = null;
		// Removes the receiver registered by the latest onStart.
		unregisterReceiver(smsReceiver);
		super.onDestroy();
	}
	  
	/**
	 * 输入字段样式恢复为初始化
	 */
	void resetFieldStyle(EditText editText){
		// Reverses highlightError: line background, black text and gray hint.
		editText.setBackgroundResource(R.drawable.line_shap);
  		editText.setTextColor(Color.BLACK);
		editText.setHintTextColor(Color.GRAY);
		editText.setBackgroundResource(R.drawable.line_shap);
	}
	/**
	 * 高亮显示输入错误字段
	 */
	private void highlightError(EditText editText){
		editText.setHintTextColor(Color.RED);
		editText.setTextColor(Color.RED);
		editText.setBackgroundResource(R.drawable.bg_red_input);
	}
	/**
	 * 输入框焦点改变事件处理
	 * 0.加边框 1.显示删除按钮 2.数据校验
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// On gaining focus, a field shows its delete view only when it has text. On losing focus,
		// the field is validated and its delete view hidden.
		switch (v.getId()) {
		case R.id.registPhoneNumberET:// 获取验证码手机输入框
			String phone = phoneEdit.getText().toString().trim();
			if (hasFocus) {
				if ("".equals(phone)) {
					phoneDeleteTV.setVisibility(View.GONE);
				} else {
					phoneDeleteTV.setVisibility(View.VISIBLE);
				}
			} else {
				if ("".equals(phone)) {
					AppUtil2.showToast(R.string.user_empty, this.getApplicationContext());
					highlightError(phoneEdit);
				} else if (!ValidateUtil.isElevenDigits(phone)) {
					AppUtil2.showToast(R.string.error_phone_number, this.getApplicationContext());
					highlightError(phoneEdit);
				} else {
					if (!("".equals(lastPhone)) && !lastPhone.equals(phone)) {
						// 执行过获取验证码操作并且当前文本框输入内容已经发生改变
						highlightError(phoneEdit);
						AppUtil2.showToast(R.string.recapturing_identify,this.getApplicationContext());
						// Empties the code so one fetched for the earlier number is not submitted
						// with the new one.
						identifyEdit.setText("");	
					}
				}
				phoneDeleteTV.setVisibility(View.GONE);
			}
			break;
		case R.id.registIdentifyET:// 验证码输入框
			String identifyText = identifyEdit.getText().toString().trim();
			if (hasFocus) {
				if ("".equals(identifyText)) {
					identifyDeleteTV.setVisibility(View.GONE);
				} else {
					identifyDeleteTV.setVisibility(View.VISIBLE);
				}
			} else {
 				if ("".equals(identifyText)) {
					AppUtil2.showToast(R.string.get_identify,this.getApplicationContext());
					highlightError(identifyEdit);
				}
				identifyDeleteTV.setVisibility(View.GONE);
			}
			break;
		case R.id.registInvitePhoneNumberET:// 邀请手机号输入框
			String invitePhone = invitePhoneEdit.getText().toString().trim();
			String noPhone = phoneEdit.getText().toString().trim();
			if (hasFocus) {
				if (("").equals(invitePhone)) {
					invitePhoneDeleteTV.setVisibility(View.GONE);
				} else {
					invitePhoneDeleteTV.setVisibility(View.VISIBLE);
				}
			} else {
				// 只校验已填写的邀请手机号，为空时恢复样式
				if (!"".equals(invitePhone)) {
					// errorInfo holds a string resource id, or -1 when the invite number is eleven
					// digits and differs from the user's own phone; the toast and red style follow
					// only for a real id.
					int errorInfo;
					if (!ValidateUtil.isElevenDigits(invitePhone)) {
						errorInfo = R.string.invite_phone_number_error;
					} else if (invitePhone.equals(noPhone)) {
						errorInfo = R.string.invite_phone_number_not_mine;
					} else {
						errorInfo = -1;
					}
					if (errorInfo != -1)	{
						AppUtil2.showToast(errorInfo, this.getApplicationContext());
						highlightError(invitePhoneEdit);
					}
				} else {
					resetFieldStyle(invitePhoneEdit);
				}
				invitePhoneDeleteTV.setVisibility(View.GONE);
			}
			break;
		}
	}
	
	/**
	 * 标记错误字段，只有第一个错误字段会提示信息
	 */
	private View showFieldError(View focusView, int messageId, EditText commonView){
		// focusView is null until a first error is found, so only that error toasts and becomes
		// the returned view; later errors are just highlighted and the first view is kept.
		// Example: with phone and code both empty, the user_empty toast shows, phoneEdit is
		// returned and identifyEdit only turns red.
		if(focusView == null){
			AppUtil2.showToast(messageId, this.getApplicationContext());
			focusView = setViewFocus(focusView, commonView);
		} else {
			setViewFocus(focusView, commonView);
		}
		return focusView;
	}
	
	/**
	 * Turns commonView red and returns focusView, or commonView when focusView is still null, so
	 * the first failing field remains the result.
	 */
	private View setViewFocus(View focusView,EditText commonView){
		if(focusView == null){
			focusView =  commonView;
		}
		highlightError(commonView);
		return focusView;
	}
 

	/**
	 * Handles clicks from the header back views, this screen's views and the type dialog's cancel
	 * and confirm views, all of which use this activity as listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:// 返回按钮
 		case R.id.btn_left:// 返回按钮
			KeyboardUtil.hideKeyboardDelayed(leftButtonLayout);
			finish();
			break;
		case R.id.loginBtn:// 返回登录页面
			IntentUtil.startActivity(this, LoginActivity.class);
			finish();
			break;
		case R.id.registProtocolLL:// 同意注册协议
			// After the toggle, the register view is enabled exactly when the box is checked, so
			// registering requires agreeing to the protocol.
			protocolCheckBox.toggle();
			if(protocolCheckBox.isChecked()){
				registButton.setEnabled(true);
			}else{
				registButton.setEnabled(false);
			}
			break;
		case R.id.registProtocolTV:
			// The terms address comes from the SERVICE_HTML config value, and a blank value falls
			// back to a built-in address.
			String url = ConfigManager.getInstance(this).getValue("SERVICE_HTML");
			url = ValidateUtil.isBlank(url) ? "www.service-terms.example/fw.html"	: url;
			new AdDetailBridge(this).showAdDetailView(url,getString(R.string.service_terms));
 			break;
		case R.id.phoneNumberDeleteTV:// 清除获取验证码手机号输入框
			phoneEdit.setText("");
			break;
		case R.id.phoneInviteNumberDeleteTV:// 清除邀请手机号输入框
			invitePhoneEdit.setText("");
			// Clearing the optional invite field also drops any red style, since an empty invite
			// passes validation.
			resetFieldStyle(invitePhoneEdit);
			break;
		case R.id.registIdentifyDeleteTV:
			identifyEdit.setText("");
			break;
		case R.id.registIdentifyTV:// 获取验证码
			String ph = phoneEdit.getText().toString().trim();
			// Only an eleven-digit phone starts the countdown and the code request, and both
			// fields lose earlier red styles; otherwise no request is sent.
			if (ValidateUtil.isElevenDigits(ph)) {
 			    identifyTimer.start();
			    codeSent = true;
 			   resetFieldStyle(phoneEdit);
 			    resetFieldStyle(identifyEdit);
				new ReceiveAuthCodeTask3(this, this, ph).execute();
			} else {
				highlightError(phoneEdit);
				AppUtil2.showToast(R.string.error_phone_number,this.getApplicationContext());
			}
			break;
		case R.id.registTypeTV:
			// Rebuilds and rebinds the dialog on every click, so userTypePicker and the cancel and
			// confirm handlers belong to the dialog now shown.
			typePickerDialog = PickerDialogs.showBottomDialog(this, R.layout.net_user_type_pick_dialog);
			bindTypePicker(typePickerDialog);
			break;
		case R.id.cancel:
			 typePickerDialog.dismiss(); 
			break;
		case R.id.confirm:
 			String txt = userTypePicker.getValue();
			// Kept for registration, where it replaces the stored USER_TYPE map once it has
			// entries.
			userTypeMap = userTypePicker.getValueMap();
			userTypeTV.setText(txt);
			// Restores the normal background that the register check sets to red when no type was
			// chosen.
			userTypeTV.setBackgroundResource(R.drawable.line_shap);
			typePickerDialog.dismiss();
 			break;
		case R.id.registTV:// 注册
 			KeyboardUtil.hideKeyboardDelayed(registButton);
			StatService.onEvent(this, "RegisteredSuccess", "注册成功", 1);
  			// focusView stays null while every check passes; any failing check sets it, and the
  			// first failing field is kept.
  			View focusView = null;
			String identifyIT = identifyEdit.getText().toString().trim();// 验证码
			String phoneIT = phoneEdit.getText().toString().trim();// 注册手机号
			String invitePhoneIT = invitePhoneEdit.getText().toString().trim();// 邀请手机号
			String userTypeTT = userTypeTV.getText().toString().trim();//用户角色
 			// The type check sets focusView directly and toasts, so when no type is chosen it is
 			// the only error that shows a message.
 			if("".equals(userTypeTT)){
				focusView = userTypeTV;
				AppUtil2.showToast(R.string.select_user_type,this.getApplicationContext());
 				userTypeTV.setHintTextColor(Color.RED);
				userTypeTV.setBackgroundResource(R.drawable.bg_red_input);
 			}
			// An empty phone and a malformed phone get different messages; only one of the two
			// applies.
			if ("".equals(phoneIT)) {
				focusView = showFieldError(focusView, R.string.user_empty, phoneEdit);
			} else if (!ValidateUtil.isElevenDigits(phoneIT)) {
				focusView = showFieldError(focusView, R.string.error_phone_number, phoneEdit);
			}
  			if(!"".equals(invitePhoneIT)){//看看邀请手机号填写了没有 
				// Same rule as the invite check in onFocusChange: an empty invite is allowed,
				// otherwise it must be eleven digits and differ from the own phone.
				int error;
				if (!ValidateUtil.isElevenDigits(invitePhoneIT)) {
					error = R.string.invite_phone_number_error;
				} else if (invitePhoneIT.equals(phoneIT)) {
					error = R.string.invite_phone_number_not_mine;
				} else {
					error = -1;
				}
				if (error != -1) {
					focusView = showFieldError(focusView, error, invitePhoneEdit);
				}
			}
			  
			if ("".equals(identifyIT)) {
				focusView = showFieldError(focusView, R.string.get_identify, identifyEdit);
			}
		    
			if((!"".equals(lastPhone)) && !lastPhone.equals(phoneIT)){
				// 执行过获取验证码操作并且当前文本框输入内容已经发生改变
				identifyEdit.setText("");				
				// Clearing the code and marking the phone means a new code must be requested for
				// the changed number.
				focusView = showFieldError(focusView, R.string.recapturing_identify, phoneEdit);
 			}
			
			// RegistTask starts only when none of the checks above failed.
			if (focusView == null) {
  				// Uses the map from the confirmed picker when it has entries, else the USER_TYPE
  				// map from configStore; the shown type text is the key, so a text missing from the
  				// map yields a null id.
  				Map<String,String> typeMap = (userTypeMap.size() > 0)?userTypeMap:configStore.getMap("USER_TYPE");
  				String userTypeId = typeMap.get(userTypeTT);//用户类型只能靠字典映射了
				new RegistTask(this, this, userTypeId, phoneIT, invitePhoneIT, identifyIT).execute();
 			}
 			break;
		}// end switch 
	}
	
	/**
	 * Filled on picker confirm and empty until then, which sends the id lookup to the stored map.
	 */
	private Map<String,String> userTypeMap = new HashMap<String,String>();
  
	
	@Override
	protected void onStart() {
		super.onStart();
		AppLog.error(this.logTag ,"onStart");
		// 避免重复进入时旧的广播接收器未注销
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
		}
		// 动态注册短信验证码广播
		smsReceiver = new SmsCodeReceiver();
		// Listens for incoming SMS broadcasts at the highest priority value, with a
		// ReceivedTextListener built on this activity as the receiver's listener.
		IntentFilter itFilter = new IntentFilter();
		itFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		itFilter.setPriority(Integer.MAX_VALUE);
		smsReceiver.setListener(new ReceivedTextListener(this));
		registerReceiver(smsReceiver, itFilter);
	}	
 
	
	
}// end 类
