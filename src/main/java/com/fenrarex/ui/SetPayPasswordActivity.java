/*
 * Runs a multi-step pay-password screen whose step comes from the "currentState" extra: 0 takes a
 * new password, 1 asks for it again, and 2 checks the old one. A valid first entry is not kept on
 * this screen. startRepeatStep opens a new instance of this same activity in step 1, with the
 * password and the flags as extras, so each step is its own screen on the back stack. The Next
 * button drives everything through onClick, which validates the input and then starts
 * ModifyPayPasswordTask or CheckOldPasswordTask. Steps 0 and 2 also start PayPwdErrorCountTask on
 * creation, and the error and success limits read from ConfigManager replace the field defaults.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.KeyboardUtil;
import com.zx.traveler.view.passwordview.PasswordInputView;

public class SetPayPasswordActivity extends BaseActivity{
		
	private TextView tipsView;
	private String payPassword="";
	/**
	 * Carried forward unchanged into the repeat step, and sent as the old password when a change
	 * is submitted.
	 */
	private String oldPayPassword;
	private String pageTitle="";
	private String passwordTips="";
	TextView nextStepView;
	boolean isChangePayPassword;
	private ConfigManager configManager ;
	boolean isPayForOrder;
	public String logTag="SetPayPasswordActivity";
	/**
	 * 验证当前状态，如果state=0为第一次输入密码,如果state=1为重复输入密码
	 * 如果state=2为验证旧密码
	 */
	int currentState=0;
	/**
	 * 密码输入控件
	 */
	PasswordInputView passwordInputView;
	
	Handler handler=new ModifyPasswordHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pay_password);
		configManager=ConfigManager.getInstance(this);
		// Field initializers run before onCreate, so these stored values replace the "5" and "3"
		// defaults declared further down.
		modifyPassErrorTimes=configManager.getValue("MODIFY_PASS_ERROR_TIMES");
		modifyPassSuccessTimes=configManager.getValue("MODIFY_PASS_SUCCESS_TIMES");
		Bundle bundle=getIntent().getExtras();
		if (bundle!=null) {
			pageTitle=bundle.getString("pageTitle","");
			passwordTips=bundle.getString("passwordTips","");
			oldPayPassword=bundle.getString("oldPayPassword","");
			// getInt returns 0 when the key is absent, so a launch without this extra starts at
			// the first-entry step.
			currentState=bundle.getInt("currentState");
			isChangePayPassword=bundle.getBoolean("isChangePayPassword",false);
			isPayForOrder=bundle.getBoolean("isPayforOrder",false);
			//重复输入密码
			if (currentState==1){
				// Read without a default, so it may be null; the log line in onClick and the
				// equals check both tolerate that.
				payPassword=bundle.getString("payPassword");
				
			}
		}
		// Also covers a launch with no extras, since both fields start as empty strings.
		if ("".equals(pageTitle)) {
			pageTitle=AppUtil2.getString2(R.string.set_pay_password);
		}
		if ("".equals(passwordTips)) {
			passwordTips=AppUtil2.getString2(R.string.set_pay_password);
		}
		setHeader(0,SetPayPasswordActivity.this, pageTitle, 0, null);
		onComplete();
			// The repeat step (1) does not fetch the error count; only first entry and
			// old-password checking do.
			if (currentState==2||currentState==0) {
				loadState(1);
			}
	}
	/**
	 * 初始化界面控件
	 */
	private void onComplete() {
		tipsView=(TextView) findViewById(R.id.tipsTV);
		nextStepView=(TextView) findViewById(R.id.nextStepTV);
		errorView=(TextView) findViewById(R.id.errorTV);
		passwordInputView=(PasswordInputView) findViewById(R.id.passwordInputView);
		nextStepView.setOnClickListener(this);
		tipsView.setText(passwordTips);
		// Raises the keyboard for the password field as soon as the views are bound.
		KeyboardUtil.showKeyboard(passwordInputView,SetPayPasswordActivity.this);
		watchPasswordInput(passwordInputView);
	}

	void loadState(int state){
		new PayPwdErrorCountTask(this,this,state).load();
	}
	
	
	int initialState=1,attemptCount=-1,attemptLimit=-1;
	String modifyPassErrorTimes="5",modifyPassSuccessTimes="3";
	 TextView errorView;
	
	
	/**
	 * 监听密码输入框
	 * @param findViewById
	 */
	private void watchPasswordInput(EditText findViewById) {
		findViewById.addTextChangedListener(new AmountTextWatcher2(SetPayPasswordActivity.this,findViewById));
	}
	
	
	
	/**
	 * 转到重复输入密码的步骤
	 */
	private void startRepeatStep(String password){
		// The current screen is not finished, so Back from the repeat step returns here. The title
		// is reset to the set-password string and the tip switches to the repeat prompt, whatever
		// this screen showed.
		KeyboardUtil.hideKeyboard(passwordInputView,SetPayPasswordActivity.this);
		Intent _intent=new Intent(getApplicationContext(),SetPayPasswordActivity.class);
		_intent.putExtra("payPassword", password);
		_intent.putExtra("oldPayPassword", oldPayPassword);
		_intent.putExtra("pageTitle", AppUtil2.getString2(R.string.set_pay_password));
		_intent.putExtra("passwordTips", AppUtil2.getString2(R.string.set_pay_repassword));
		_intent.putExtra("currentState", 1);
		_intent.putExtra("isChangePayPassword", isChangePayPassword);
		_intent.putExtra("isPayforOrder", isPayForOrder);
		startActivity(_intent);
		
	}

	
	/**
	 * moneyStr is the confirmed entry; at its only call it equals payPassword2, so the task
	 * receives the new password twice.
	 */
	private void submitPasswordChange(String oldPayPassword2, String payPassword2, String moneyStr) {
		new ModifyPayPasswordTask(this, this, oldPayPassword2, payPassword2,moneyStr).execute();
	}

	/**
	 * Called only from step 2, after the emptiness and length checks have passed.
	 */
	private void submitPassword(String password) {
		new CheckOldPasswordTask(this,this,password).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			KeyboardUtil.hideKeyboard(v,SetPayPasswordActivity.this);
			finish();
			break;
		case R.id.nextStepTV:
			/**
			 * 第二个步骤确定两次输入的密码是否一样
			 */
			String moneyStr=passwordInputView.getText().toString().trim();
			//第一次输入密码
		if (currentState==0){
			// Empty and short entries get the same toast. With the minimum of six, "12345" stops
			// here, while "123456" or anything longer moves to the repeat step.
			if ("".equals(moneyStr)) {
			AppUtil2.showToast(R.string.input_pay_password,getApplicationContext());
			}else if(moneyStr.length()<6){
			AppUtil2.showToast(R.string.input_pay_password,getApplicationContext());
		}else {
			startRepeatStep(moneyStr);
		}
		}else if(currentState==1){
			//确认密码
			AppLog.error(logTag, "moneyStr:::"+moneyStr.length()+"payPassword：：：：："+(payPassword==null?0:payPassword.length()));
			// The empty check keeps a blank confirmation from passing. If payPassword is null,
			// equals returns false and the error text appears. Example: a first entry of "123456"
			// followed by a confirmation of "123465" shows errorView.
			if (!"".equals(moneyStr)&&moneyStr.equals(payPassword)) {
				KeyboardUtil.hideKeyboard(passwordInputView,SetPayPasswordActivity.this);
				if (isChangePayPassword) {	
					//修改支付密码
					submitPasswordChange(oldPayPassword,payPassword,moneyStr);
				}
			}else {
				errorView.setVisibility(View.VISIBLE);
			}	
		}else if (currentState==2) { //验证老密码
			// Applies the same six-character minimum as step 0 before the old password is
			// submitted.
			if ("".equals(moneyStr)) {
				AppUtil2.showToast(R.string.input_pay_password,getApplicationContext());
			}else if(moneyStr.length()<6){
				AppUtil2.showToast(R.string.input_pay_password,getApplicationContext());
			}else {
				KeyboardUtil.hideKeyboard(passwordInputView,SetPayPasswordActivity.this);
				submitPassword(moneyStr);
			}
		}
			break;
		default:
			break;
		}
	}
	
	
		
	@Override  
	 public boolean onKeyDown(int keyCode, KeyEvent event) { 
	 // Both branches defer to the base class, so Back keeps its default behaviour.
	 if (keyCode == KeyEvent.KEYCODE_BACK) {  
		 return super.onKeyDown(keyCode, event);
	}else {
	return super.onKeyDown(keyCode, event);
	}
	 }

	
}
