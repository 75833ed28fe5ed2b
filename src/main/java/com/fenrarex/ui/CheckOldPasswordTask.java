/*
 * Checks the entered old pay password with the server and, when it matches, opens
 * SetPayPasswordActivity again in new-password mode with the old password attached. doInBackground
 * sends the user id and the old password, passed through Base64Util.encrypt, under interface code
 * 50043. onTaskFinished reads the stored reply, and what happens depends on both the server's flag
 * and the activity's initialState. Only state 1 reacts: flag 0 clears and refocuses the input, and
 * flag 1 opens the next screen.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.IdentifyOldPasswordBean;
import com.zx.traveler.bean.IdentifyOldPasswordContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.Base64Util;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.KeyboardUtil;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class CheckOldPasswordTask extends ProgressTask {
    /**
     * Kept as typed; doInBackground encodes it for the request and the success branch forwards it
     * as the oldPayPassword extra.
     */
    private final String oldPassword;
    private IdentifyOldPasswordBean response;
    final SetPayPasswordActivity activity;

    CheckOldPasswordTask(SetPayPasswordActivity activity, Activity context, String oldPassword) {
        super(context);
        this.activity = activity;
        this.oldPassword = oldPassword;
    }

    @Override
    public void onTaskFinished() {
		// Logs only whether the reply is null, not what it contains.
		Log.d(activity.logTag,"response:"+(response==null));
		if(response!=null){
			
            if (response.status == 200) {
            // A 200 reply with no content leaves the screen unchanged.
            IdentifyOldPasswordContentBean contentBean = response.getContent();
            if (contentBean != null) {
                int flag = contentBean.getFlag(); // 判断是否可以输入新密码
                // When initialState is anything but 1, even a successful check changes nothing on
                // screen.
                int currentState = activity.initialState;
                if (currentState == 1) {
                    // A flag other than 0 or 1 is ignored.
                    if (flag==0) {
                        // 重新输入原密码
                        activity.loadState(1);
                        AppUtil2.showToast(R.string.old_password_error,
                            activity.getApplicationContext());
                        activity.passwordInputView.setText("");
                        // 显示键盘
                        KeyboardUtil.showKeyboard(activity.passwordInputView,
                                activity);
                    } else if (flag==1) {
                        
                            AppUtil2.showToast(
                                    R.string.old_password_success,
                                    activity.getApplicationContext());
                            // 修改状态为新密码身份
                            Intent resetPwdIntent = new Intent(activity.getApplicationContext(),
                                    SetPayPasswordActivity.class);
                            resetPwdIntent.putExtra("oldPayPassword",oldPassword);
                            resetPwdIntent.putExtra("pageTitle",
                            		AppUtil2.getString2(R.string.set_pay_password));
                            resetPwdIntent.putExtra("passwordTips",
                            		AppUtil2.getString2(R.string.set_pay_password));
                            // The new instance gets currentState 0 and the same
                            // isChangePayPassword value as this one.
                            resetPwdIntent.putExtra("currentState", 0);
                            resetPwdIntent.putExtra("isChangePayPassword",
                            		activity.isChangePayPassword);
                            activity.startActivity(resetPwdIntent);
                            // Finishing right after startActivity replaces this screen, so going
                            // back does not return to the old-password step.
                            activity.finish();
                    }
                }
            }

            } else if (response.getStatus() == 403
                    || response.getStatus() == 505) {
                // 重新登陆
            	PushInitializer.init(activity);
            } else if (response.getStatus() == 501) {
                // 显示异常
                AppUtil2.showToast(response.getMessage(),
                		activity.getApplicationContext());
            } else if (response.getStatus() == 500) {
                // 显示异常
                AppUtil2.showToast(
                        R.string.server_error,
                        activity.getApplicationContext());
            }
        } else {
            // 显示服务器忙
            AppUtil2.showToast(R.string.server_busy,
            		activity.getApplicationContext());
        }
    }

    @Override
    public String getLoadingMessage() {
        return activity.getString(R.string.checking_password);
    }

    @Override
    public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		// Only the encoded form of the old password goes into the request.
		content.put("oldPwd", Base64Util.encrypt(oldPassword));

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50043");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		try {
			String json = HttpManager.postJson(activity, map);
			response = HttpManager.parseJson(json, IdentifyOldPasswordBean.class);
		} catch (Exception e) {
			// A failure leaves response null, and onTaskFinished then shows server busy.
			e.printStackTrace();
		}
	}
}
