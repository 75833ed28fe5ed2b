/*
 * Login screen fragment. onCreateView inflates the layout, creates and registers the WeChat API
 * object and prefills phone and password from the phonepwd_spf preferences. initViews binds every
 * control to onClick and registers a RegistInfoReceiver, which onDestroy unregisters. onClick
 * routes by view id: password login validates input, copies push identifiers from
 * BaseActivity.appHelper and starts LoginTask2; QQ goes through ShareSDK with ShareAuthListener2
 * as callback; WeChat sends a SendAuth request; register and forgot-password open their activities
 * and finish the host. isAutoLogin mirrors the auto-login check box through two click paths.
 */
package com.zx.traveler.ui.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zx.traveler.R;
import com.zx.traveler.receiver.RegistInfoReceiver;
import com.fenrarex.ui.BaseActivity;
import com.fenrarex.ui.ForgetPasswordActivity;
import com.fenrarex.ui.RegistActivity;
import com.zx.traveler.util.AppInstallChecker;
import com.zx.traveler.util.ValidateUtil;

/**
 * 用户登录Fragment
 */
public class LoginPwdFragment extends BaseFragment implements View.OnClickListener {
	
	/**
	 * Inflated view from onCreateView; initViews looks up every control through it, so it must be
	 * set before initViews runs.
	 */
	private View rootView;
	/**
	 * 登录手机号码
	 * **/
	private EditText phoneEditText;
	
	/**
	 * 登录密码
	 * **/
	private EditText passwordEditText;
	
	/**
	 * 自动登陆按钮
	 * **/
	private CheckBox autoLoginCheckBox;
	
	/**
	 * 忘记密码按钮
	 * **/
	private TextView forgotPasswordTextView;
	
	/**
	 * 登陆按钮
	 * **/
	private Button loginButton;
	
	/**
	 * 注册按钮
	 * **/
	private LinearLayout registerLayout;
	
	/**
	 * 微信登陆按钮
	 * **/
	private ImageView weChatLoginImage;
	
	/**
	 * qq登陆按钮
	 * **/
	private ImageView qqLoginImage;
	
	
	private LinearLayout autoLoginLayout;
	
	/**
	 * Clearing control: a click empties both the phone and the password fields.
	 */
	private TextView phoneDeleteTextView;
	/** 微信接口， 用于微信登录 **/
	private IWXAPI wxApi;
	
	/**自动登陆，默认为true  **/
	
	boolean isAutoLogin = true;
	
	/**
	 * Push identifiers stay null until the login button passes validation, then are copied from
	 * BaseActivity.appHelper just before LoginTask2 starts, so they reflect the values at submit
	 * time.
	 */
	String pushAppId;
	String pushChannelId;
	String pushUserId;
	String pushBindErrCode;
	
	/**
	 * Opened on "phonepwd_spf" in private mode (0) in onCreateView and read only there, to prefill
	 * the inputs.
	 */
	SharedPreferences sharedPreferences;
	
	/**
	 * Created and registered by registerLoginReceiver during initViews; onDestroy unregisters this
	 * same instance.
	 */
	private RegistInfoReceiver registerReceiver;
	
	/**
	 * Log tag, also used by ShareAuthListener2 through its owner field.
	 */
	String tag = "LoginPwdFragment";
	
	/**
	 * 布局初始化
	 * **/
	private void initViews(){
		// These lookups need rootView already inflated; a missing id gives null and the
		// setOnClickListener calls below would then fail.
		phoneEditText = (EditText) rootView.findViewById(R.id.loginPhoneNumberET);
		passwordEditText = (EditText) rootView.findViewById(R.id.loginPasswordET);
		
		autoLoginCheckBox = (CheckBox) rootView.findViewById(R.id.autoLoginCB);
		forgotPasswordTextView = (TextView) rootView.findViewById(R.id.forgotPasswordTV);
		loginButton = (Button) rootView.findViewById(R.id.loginBtn);
		registerLayout = (LinearLayout) rootView.findViewById(R.id.registLL);
		weChatLoginImage = (ImageView) rootView.findViewById(R.id.weChatLoginIV);
		qqLoginImage = (ImageView) rootView.findViewById(R.id.qqLoginIV);
		autoLoginLayout = (LinearLayout) rootView.findViewById(R.id.autoLoginLL);
		phoneDeleteTextView = (TextView ) rootView.findViewById(R.id.phoneNumberDeleteTV);
		
		// All controls share this fragment as listener, so onClick must tell them apart by view
		// id.
		autoLoginCheckBox.setOnClickListener(this);
		forgotPasswordTextView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerLayout.setOnClickListener(this);
		weChatLoginImage.setOnClickListener(this);
		qqLoginImage.setOnClickListener(this);
		autoLoginLayout.setOnClickListener(this);
		phoneDeleteTextView.setOnClickListener(this);
		// Receiver registration is tied to view setup; onDestroy is its counterpart.
		registerLoginReceiver();
	}
	/**
	 * 授权第三方登陆
	 * **/
	@SuppressWarnings("deprecation")
	private void authorizePlatform(Platform plat) {
		
		// A null platform is ignored silently, with no callback and no toast.
		if(plat != null) {
			// The listener is attached before showUser, so the outcome reaches ShareAuthListener2;
			// SSOSetting gets true, turning off client single sign-on, only when the QQ package is
			// not installed, and showUser(null) asks for the current user's info.
			plat.setPlatformActionListener(new ShareAuthListener2(this));
			
			//false表示不需要强制web登陆
			plat.SSOSetting(!AppInstallChecker.isAppInstalled(getActivity(), "com.tencent.mobileqq"));
			plat.showUser(null);
		}
	}
	
	/**
	 * 调用网路请求，登陆
	 * @param  phoneNumber,  用户填写得手机号码
	 * @param password ,   用户填写的密码
	 * **/
	private void login(String phoneNumber , String password){
		// Starts the login request with this fragment as owner; nothing is awaited here.
		new LoginTask2(this, getActivity(), phoneNumber,
				password).start();
	}
	
	/**
	 * 注册注册发送过来的，用户信息广播
	 * **/
	private void registerLoginReceiver(){
		registerReceiver = new RegistInfoReceiver();
		
		IntentFilter  intentFilter = new IntentFilter();
		// Only this action is accepted; the maximum priority puts this receiver first among
		// receivers of an ordered broadcast.
		intentFilter.addAction("regist_huanxininfo_broadcast_action");
		intentFilter.setPriority(Integer.MAX_VALUE);
		getActivity().registerReceiver(registerReceiver, intentFilter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerLoginReceiver and uses the same receiver instance.
		getActivity().unregisterReceiver(registerReceiver);
	}
	/**
	 * QQ登陆操作
	 */
	private void qqLogin() {
		// The SDK is initialised before the platform lookup; QQ is chosen when its package is
		// installed, otherwise QZone, and either goes through authorizePlatform.
		ShareSDK.initSDK(getActivity());
		String name = QZone.NAME;
		if (com.zx.traveler.util.AppInstallChecker.isAppInstalled(getActivity(), "com.tencent.mobileqq")) {
			name = QQ.NAME;
		}
		Platform plat = ShareSDK.getPlatform(name);
		authorizePlatform(plat);
	}
	
	
	final void easyLogin() {
		new PayforOutLineTask(this,getActivity()).start();
	
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.phoneNumberDeleteTV:
			phoneEditText.setText("");
			passwordEditText.setText("");
			break;
			
		case R.id.loginBtn:    //登陆
			
			// The checks run in order and only the first failing one shows its toast; the password
			// is rejected only when exactly empty, so a password of spaces passes.
			String phoneNumber = phoneEditText.getText().toString();
			String password = passwordEditText.getText().toString();
			
			if(!ValidateUtil.isElevenDigits(phoneNumber)){
				Toast.makeText(getActivity(), "手机号码错误", Toast.LENGTH_SHORT).show();
			}else if(ValidateUtil.isBlank(phoneNumber)){
				Toast.makeText(getActivity(), "手机号码不能为空", Toast.LENGTH_SHORT).show();
			}else if("".equals(password)){
				Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
			}else{
				//登陆
				pushAppId = BaseActivity.appHelper.get("pushAppId");
				// Push ids are fetched on every attempt, so a retry picks up values stored since
				// the last one.
				pushChannelId = BaseActivity.appHelper.get("pushChannelId");
				pushUserId = BaseActivity.appHelper.get("pushUserId");
				pushBindErrCode = BaseActivity.appHelper.get("pushBindErrCode");
				
				login(phoneNumber, password);
			}
			break;

		case R.id.registLL:   // 注册
			// Opens registration and finishes the host activity, so back does not return to this
			// login screen.
			com.zx.traveler.util.IntentUtil.startActivity(getActivity(), RegistActivity.class);
			getActivity().finish();
			break;
			
		case R.id.weChatLoginIV:   //微信登陆
			if (com.zx.traveler.util.AppInstallChecker.isAppInstalled(getActivity(), "com.tencent.mm")) {
				// The flag is raised in AppConfig before the request is sent; the scope asks for
				// user-info access and state is a fixed string.
				com.zx.traveler.config.AppConfig.wxAuthPending = true;
				SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				req.state = "none";
				wxApi.sendReq(req);
			}else {
				// Without the WeChat package no request is sent, only a toast.
				com.zx.traveler.util.AppUtil2.showToast("请先安装微信！", getActivity());
			}
			break;
			
		case R.id.qqLoginIV:   //qq登陆
			qqLogin();
			break;
			
		case R.id.forgotPasswordTV:   // 忘记密码
			
			Intent intent = new Intent(getActivity(), ForgetPasswordActivity.class);
			// The extra tells ForgetPasswordActivity it was opened from login; the host is
			// finished right after the start.
			intent.putExtra("isFromLoginActivity", true);
			startActivity(intent);
			
			getActivity().finish();
			break;

		case R.id.autoLoginLL:
			
			// A row click toggles the box by hand and then reads the new state; for example, a
			// checked box becomes unchecked and isAutoLogin becomes false.
			autoLoginCheckBox.toggle();
			isAutoLogin = autoLoginCheckBox.isChecked() ? true : false;
			
			
			com.zx.traveler.util.AppLog.error(tag, "isAutoLogin:" + isAutoLogin);
			break;

		case R.id.autoLoginCB:
			// A direct box click has already toggled the box before onClick runs, so isChecked is
			// the new state.
			isAutoLogin = autoLoginCheckBox.isChecked();
			break;
			
		default:
			break;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching; the container adds the view itself.
		rootView = inflater.inflate(R.layout.fragment_loginpwd, container, false);
		
		/** 创建微信APP对象 **/
		wxApi = WXAPIFactory.createWXAPI(getActivity(),
				"YOUR_WECHAT_APP_ID", true);
		// The API object is built and registered before the view is returned, so WeChat clicks can
		// use it.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		
		sharedPreferences = getActivity().getSharedPreferences("phonepwd_spf", 0);
		
		
		// Missing keys give empty strings, which the blank checks below skip.
		String phone = sharedPreferences.getString("phone", "");
		String pwd = sharedPreferences.getString("pwd","");
		
		
		
		// initViews must run before the prefill, because it assigns the EditText fields.
		initViews();
		
		if(!ValidateUtil.isBlank(phone))
			phoneEditText.setText(phone);
		if(!ValidateUtil.isBlank(pwd))
			passwordEditText.setText(pwd);
		return rootView;
	}

	

}
