/*
 * Drives the phone-and-SMS-code login screen, plus WeChat and QQ sign-in and a jump to
 * registration. A captcha tap validates the phone, starts countDownTimer, sets captchaRunning and
 * launches CaptchaTask, which resets those package-private fields if the request fails. A login
 * tap validates both inputs, reads the push values from BaseActivity.appHelper and launches
 * LoginTask. The SMS receiver is registered in onAttach and the second receiver through initViews,
 * and onDestroy unregisters both. QQ results arrive in ShareAuthListener.
 */
package com.zx.traveler.ui.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.receiver.RegistInfoReceiver;
import com.zx.traveler.receiver.SmsCodeReceiver;
import com.fenrarex.ui.BaseActivity;
import com.fenrarex.ui.RegistActivity;
import com.zx.traveler.util.AppInstallChecker;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.ValidateUtil;

/**
 * 验证码登录页面
 * 
 */
public class LoginCodeFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;
	private EditText phoneEdit;
	EditText captchaEdit;
	TextView captchaButton;
	private Button loginButton;
	private LinearLayout registerLayout;
	private ImageView weChatIcon;
	private ImageView qqIcon;
	String TAG = "LoginCodeFragment";
	private TextView phoneDeleteView;
	private IWXAPI wxApi;
	String pushAppId;
	String pushChannelId;
	String pushUserId;
	private String pushBindErrCode;
	/**
	 * Created in onCreateView and set to null in onDestroy.
	 */
	RetryCountDownTimer countDownTimer;
	boolean canRequest = true;
	/**
	 * Set true on each captcha tap. CaptchaTask sets it back to false after a failed request.
	 */
	boolean captchaRunning = false;
	/** Saved as "auto_login" with the login; this page has no switch for it. */
	boolean isAutoLogin = true;
	private SmsCodeReceiver smsReceiver;
	private RegistInfoReceiver huanxinReceiver;
	SharedPreferences prefs;

	/**
	 * Called from onCreateView once rootView is inflated. It also registers the second broadcast
	 * receiver, so that registration follows the creation of the view rather than onAttach.
	 */
	private void initViews() {
		phoneEdit = (EditText) rootView.findViewById(R.id.loginPhoneNumberET);
		loginButton = (Button) rootView.findViewById(R.id.loginBtn);
		registerLayout = (LinearLayout) rootView.findViewById(R.id.registLL);
		weChatIcon = (ImageView) rootView.findViewById(R.id.weChatLoginIV);
		qqIcon = (ImageView) rootView.findViewById(R.id.qqLoginIV);
		captchaEdit = (EditText) rootView
				.findViewById(R.id.register_captcha_edit);
		captchaButton = (TextView) rootView
				.findViewById(R.id.register_getcaptcha_txt);
		phoneDeleteView = (TextView) rootView
				.findViewById(R.id.phoneNumberDeleteTV);

		loginButton.setOnClickListener(this);
		registerLayout.setOnClickListener(this);
		weChatIcon.setOnClickListener(this);
		qqIcon.setOnClickListener(this);
		captchaButton.setOnClickListener(this);
		phoneDeleteView.setOnClickListener(this);
		registerHuanxinReceiver();
	}

	// 微信、QQ登录操作
	// ============================================================
	// QQ
	// ------------------------------------------------------------
	/**
	 * 授权QQ登录
	 * 
	 * @param plat
	 */
	private void authorizePlatform(Platform plat) {
		// A null platform is ignored. SSOSetting gets true only when the QQ app is not installed.
		// The outcome of showUser reaches ShareAuthListener.
		if (plat != null) {
			plat.setPlatformActionListener(new ShareAuthListener(this));
			plat.SSOSetting(!AppInstallChecker.isAppInstalled(getActivity(), "com.tencent.mobileqq"));
			plat.showUser(null);
		}
	}
	// ------------------------------------------------------------
	// QQ end
	// ============================================================

	/**
	 * 执行登录操作
	 * 
	 * @param phone
	 * @param captcha
	 */
	private void loginWithPhone(String phone, String captcha) {
		new LoginTask(this, getActivity(), phone, captcha).execute();
	}

	private void registerHuanxinReceiver() {
		huanxinReceiver = new RegistInfoReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("regist_huanxininfo_broadcast_action");
		intentFilter.setPriority(Integer.MAX_VALUE);
		getActivity().registerReceiver(huanxinReceiver, intentFilter);
	}

	private void loginByQq() {
		ShareSDK.initSDK(getActivity());
		String appName = QZone.NAME;
		// QZone is the default platform. QQ is used only when the QQ app is installed.
		if (AppInstallChecker.isAppInstalled(getActivity(), "com.tencent.mobileqq")) {
			appName = QQ.NAME;
		}
		Platform qq = ShareSDK.getPlatform(appName);
		authorizePlatform(qq);
	}

	final void checkRegistration() {
		new PayOutlineQueryTask(this, getActivity()).start3();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		AppLog.error(TAG, "onStart");
		// The incoming-SMS receiver lives from attach until onDestroy unregisters it. Its listener
		// is built around this fragment.
		smsReceiver = new SmsCodeReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction("android.provider.Telephony.SMS_RECEIVED");
		intentFilter.setPriority(Integer.MAX_VALUE);
		smsReceiver.setListener(new TextReceiveListener(this));
		activity.registerReceiver(smsReceiver, intentFilter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phoneNumberDeleteTV:
			phoneEdit.setText("");
			break;

		case R.id.loginBtn:
			String phone = phoneEdit.getText().toString();
			String captcha = captchaEdit.getText().toString();
			if (!ValidateUtil.isElevenDigits(phone)) {
				Toast.makeText(getActivity().getApplicationContext(),
						"请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			// For the code, only a minimum length of 6 is checked. Longer input passes through to
			// LoginTask unchanged.
			if (captcha.length() < 6) {
				Toast.makeText(getActivity().getApplicationContext(), "请输入正确的验证码",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// These are read at tap time, so the fields hold the latest stored push values when
			// LoginTask is built.
			pushAppId = BaseActivity.appHelper.getValue("pushAppId");
			pushChannelId = BaseActivity.appHelper.getValue("pushChannelId");
			pushUserId = BaseActivity.appHelper.getValue("pushUserId");
			pushBindErrCode = BaseActivity.appHelper.getValue("pushBindErrCode");
			loginWithPhone(phone, captcha);
			break;

		case R.id.register_getcaptcha_txt:
			String phoneNum = phoneEdit.getText().toString().trim();
			if (!ValidateUtil.isElevenDigits(phoneNum)) {
				Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// 手机号码有效，则请求服务器
			countDownTimer.start();
			captchaRunning = true;

			// The countdown is already running when this task starts, so CaptchaTask can cancel it
			// if the request fails.
			new CaptchaTask(this, getActivity(), phoneNum).start3();
			break;

		case R.id.registLL:
			IntentUtil.startActivity(getActivity(), RegistActivity.class);
			// The host activity is finished after registration starts, so pressing back does not
			// return to this screen.
			getActivity().finish();
			break;

		case R.id.weChatLoginIV:
			if (AppInstallChecker.isAppInstalled(getActivity(),
					"com.tencent.mm")) {
				AppConfig.wxAuthPending = true;
				SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				req.state = "none";
				wxApi.sendReq(req);
			} else {
				AppUtil2.showToast("请先安装微信！", getActivity());
			}
			break;

		case R.id.qqLoginIV:
			loginByQq();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_logincode, container,
				false);
		wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		// The timer and prefs are set up before initViews. The saved phone is applied after it,
		// because phoneEdit only exists once initViews has run.
		countDownTimer = new RetryCountDownTimer(this, 120000L, 1000L);
		prefs = getActivity().getSharedPreferences("phonepwd_spf",
				getActivity().MODE_PRIVATE);
		String savedPhone = prefs.getString("phone", "");
		initViews();
		if (!ValidateUtil.isBlank(savedPhone)) {
			phoneEdit.setText(savedPhone);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Nulling the timer lets a CaptchaTask that finishes after destruction skip the countdown
		// reset.
		countDownTimer.cancel();
		countDownTimer = null;
		// Both receivers are unregistered here, pairing the registrations made in onAttach and
		// initViews.
		getActivity().unregisterReceiver(smsReceiver);
		super.onDestroy();
		getActivity().unregisterReceiver(huanxinReceiver);
	}
}
