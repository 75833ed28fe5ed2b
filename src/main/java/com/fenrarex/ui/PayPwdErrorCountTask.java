/*
 * Fetches pay password attempt counters from the server under interface code 50056 and writes them
 * into SetPayPasswordActivity's attemptCount and attemptLimit. pwdType decides both what is
 * requested and how the reply is read: 1 asks for types 2 and 3 together, while 2 or 3 asks for
 * one. onSuccess reads the reply stored by doInBackground, and only type 1 also notifies the
 * activity's handler.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.SetPWDErrorCountBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class PayPwdErrorCountTask extends BackgroundTask {
    final SetPayPasswordActivity activity;
    private final int pwdType;
    private SetPWDErrorCountBean response;

    PayPwdErrorCountTask(SetPayPasswordActivity activity, Context context, int pwdType) {
        super(context);
        this.activity = activity;
        this.pwdType = pwdType;
    }

    @Override
    public void onSuccess() {
        if (response != null) {
            if (response.status == 200
                    && response.getContent() != null) {
            	//获取密码失败次数 和 设置密码失败次数
                String number = response.getContent().getNumber() ;
    			// A pwdType other than 1, 2 or 3 still sends a request but takes nothing from the
    			// reply.
    			if(pwdType== 1){
    				// For type 1 the number must be two comma-separated integers, the first for
    				// attemptCount and the second for attemptLimit: "2,5" gives 2 and 5. A missing
    				// comma or a non-numeric part throws here.
    				String[] strs = number.split(",");
    				activity.attemptCount = Integer.parseInt(strs[0]);
    				activity.attemptLimit = Integer.parseInt(strs[1]);
    				// Message 1 is sent only after both values are set, so the handler sees them
    				// as a pair.
    				activity.handler.sendEmptyMessage(1);
    			}else if(pwdType == 2){
    				activity.attemptCount = Integer.parseInt(number);
    			}else if(pwdType == 3){
    				activity.attemptLimit = Integer.parseInt(number);
    			}
            } else if (response.getStatus() == 403
                    || response.getStatus() == 505) {
            } else if (response.getStatus() == 501) {
                // Statuses 403 and 505 fall into the empty branch above and show nothing; 501
                // shows the server's own message.
                AppUtil2.showToast(response.getMessage(),
                		activity.getApplicationContext());
            } else if (response.getStatus() == 500) {
                AppUtil2.showToast(
                        R.string.server_error,
                        activity.getApplicationContext());
            }
        } else {
            AppUtil2.showToast(R.string.server_busy,
            		activity.getApplicationContext());
        }
    }

    @Override
    public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		// Type 1 is sent as "2,3", which matches the two-part reply read in onSuccess; any other
		// type is sent as its decimal string, so 2 becomes "2".
		if (pwdType == 1) {
			content.put("pwdType", "2,3");
		} else {
			content.put("pwdType", pwdType + "");
		}

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "50056");
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);
		try {
			String json = HttpManager.postJson(activity, map);
			response = HttpManager.parseJson(json, SetPWDErrorCountBean.class);
		} catch (Exception e) {
			// A failure leaves response null, and onSuccess then shows server busy.
			e.printStackTrace();
		}
	}
}
