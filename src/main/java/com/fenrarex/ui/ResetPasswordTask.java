/*
 * Submits a password reset while a progress indicator is shown, and on success logs the user out
 * locally. doInBackground builds the request from the phone, the captcha and the activity's new
 * password hash. It uses inCode 60029 when the activity came from login, and otherwise 40011 with
 * the old password hash added. onTaskFinished clears the AppConfig session fields, writes them to
 * shared preferences, closes activities through finishAll and opens the login screen. Other
 * statuses show toasts or clear authInfo.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;

import java.util.HashMap;
import java.util.Map;

class ResetPasswordTask extends ProgressTask {
	
	private RegistBean response;
	
	private final String phone;
	
	private final String captcha;
	
	final ForgetPasswordActivity activity;

	ResetPasswordTask(ForgetPasswordActivity activity, Activity context, String phone, String captcha) {
		super(context);
		this.activity = activity;
		this.phone = phone;
		this.captcha = captcha;
	}
	
	@Override
	public void doInBackground() {
		Map<String, Object> _current = new HashMap<String, Object>();
		_current.put("billId", phone);
		_current.put("captcha", captcha);
		// The hashes are read from the activity when the task runs, so they must be set before the
		// task starts.
		_current.put("newPassword", activity.newPasswordHash);
		if (!activity.fromLogin) {
			_current.put("oldPassword", activity.oldPasswordHash);
		}

		Map<String, Object> requestContent = new HashMap<String, Object>();
		if (activity.fromLogin) {
			requestContent.put("inCode", "60029");
		} else {
			requestContent.put("inCode", "40011");
		}
		requestContent.put("tokenId", AppConfig.tokenId);
		requestContent.put("content", _current);
		try {
			String json = HttpManager.postJson(activity, requestContent);
			response = HttpManager.parseBean(json, RegistBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getLoadingMessage() {
		return activity.getString(R.string.reseting_password);
	}

	@Override
	public void onTaskFinished() {
		if (response != null) {
			if (response.getStatus() == 200) {
				// 注销
				AppConfig.debugMode = false;
				// The fields are reset first so the preference writes below store the cleared
				// values, for example an empty tokenId and a userId of -1.
				AppConfig.userId = -1L;
				AppConfig.tokenId = "";
				AppConfig.orderMode = "";
				AppConfig.identification = "";
				AppConfig.orgId = "";
				AppConfig.rootOrgId = "";
				AppConfig.userName = "";
				AppConfig.creditLevel = "";
				AppConfig.carCreditLevel = -1;
				AppConfig.goodsCreditLevel = -1;
				AppConfig.userType = "";
				AppConfig.echoFlag = "N";
				AppConfig.authInfo = "";

				// The phone number is kept rather than cleared, so the saved phone number is the
				// one just reset.
				AppConfig.userPhone = phone;
				SharedPreferences.Editor editor = ForgetPasswordActivity.logisticPreferences.edit();
				editor.putString("com.zx.traveler.SHARED_CHECKFLAG",
						AppConfig.orderMode);
				editor.putString("com.zx.traveler.SHARED_ECHO_DATA_FLAG",
						AppConfig.echoFlag);
				editor.putString("com.zx.traveler.SHARED_IDENTIFICATION",
						AppConfig.identification);
				editor.putString("com.zx.traveler.SHARED_ORGID", AppConfig.orgId);
				editor.putString("com.zx.traveler.SHARED_ROOTORGID",
						AppConfig.rootOrgId);
				editor.putString("com.zx.traveler.SHARED_USER_NAME",
						AppConfig.userName);
				editor.putString("com.zx.traveler.SHARED_CREDITLEVEL",
						AppConfig.creditLevel);
				editor.putInt("com.zx.traveler.SHARED_CARCREDITLEVEL",
						AppConfig.carCreditLevel);
				editor.putInt("com.zx.traveler.SHARED_GOODSCREDITLEVEL",
						AppConfig.goodsCreditLevel);
				editor.putLong("com.zx.traveler.SHARED_USER_ID", AppConfig.userId);
				editor.putString("com.zx.traveler.SHARED_USER_TYPE",
						AppConfig.userType);
				editor.putBoolean("com.zx.traveler.SHARED_LOGINED", AppConfig.debugMode);
				editor.putString("com.zx.traveler.SHARED_TOKENID", AppConfig.tokenId);
				editor.putString("com.zx.traveler.SHARED_PHONE_NUMBER",
						AppConfig.userPhone);
				editor.putBoolean("auto_login", false);
				// commit writes synchronously, so the cleared session is stored before finishAll
				// runs and the login screen opens.
				editor.commit();
				ForgetPasswordActivity.finishAll();

				// The server's info text is shown only when content is present.
				if (response.getContent() != null) {
					AppUtil2.showToast(response.getContent().getInfo(),
							activity.getApplicationContext());
				}
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);

			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				// Statuses 403 and 505 only clear authInfo here, with no toast and no navigation.
				AppConfig.authInfo = "";
			} else if (response.getStatus() == 501) {
				AppUtil2.showToast(response.getMessage(),
						AppUtil2.getContext());
			} else if (response.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error,
						AppUtil2.getContext());
			}

		} else {
			// A null response, including one left by a swallowed exception, shows the server-busy
			// toast.
			AppUtil2.showToast(R.string.server_busy,
					AppUtil2.getContext());
		}
	}

}
