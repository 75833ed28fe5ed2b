/*
 * Looks up the account holder's name for the bill phone number typed on the guarantee-free payment
 * screen and shows it masked. doInBackground posts request code 110005 with billId and the user's
 * id and parses the reply into userNameBean. onSuccess then updates the activity's name label,
 * verifiedPhone and error highlight, with showError deciding whether failures are reported. busy
 * on the activity is cleared at the end of onSuccess on every path.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.UserNameBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

class BillUserNameTask extends BackgroundTask {
    private UserNameBean userNameBean;
    private final boolean showError;
    private final String billId;
    final GuaranteeFreeActivity activity;

    BillUserNameTask(GuaranteeFreeActivity activity, Context context, String billId, boolean showError) {
        super(context);
        this.activity = activity;
        this.billId = billId;
        this.showError = showError;
    }

    @Override
    public void onSuccess() {
        if (userNameBean != null) {
            if (userNameBean.getStatus() == 200 && userNameBean.getContent() != null) {
                String userName = userNameBean.getContent().getUserName();
                AppLog.error(activity.logTag, "userType:" + userName);
                // A 200 reply with a blank name changes nothing: neither verifiedPhone nor the
                // label is set.
                if (!ValidateUtil.isBlank(userName)) {
                    // 查询一次后记住已查询过的号码
                    activity.verifiedPhone = billId;
                    activity.paymentNameLabel.setText(ValidateUtil.maskName(userName));
                }
            } else if (userNameBean.getStatus() == 501) {
                // showError only gates error feedback; a successful lookup updates the label even
                // when it is false.
                if (showError) {
                    activity.highlightError(activity.paymentPhoneInput);
                    AppUtil2.showToast(userNameBean.getMessage());
                }
            } else if (userNameBean.getStatus() == 500) {
                if (showError) {
                    AppUtil2.showToastRes(R.string.server_error);
                }
            }
        } else {
            if (showError) {
                AppUtil2.showToastRes(R.string.server_error);
            }
        }
        // Cleared after every branch, including statuses that none of the branches handle.
        activity.busy = false;
    }

    @Override
    public void doInBackground() {
        Map<String, Object> contentMap = new HashMap<String, Object>();
        contentMap.put("billId", billId);
        contentMap.put("userId", AppConfig.userId);

        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("inCode", "110005");
        requestMap.put("tokenId", AppConfig.tokenId);
        requestMap.put("content", contentMap);

        try {
            String josnBody = HttpManager.postJson(activity, requestMap);
            userNameBean = HttpManager.parseJson(josnBody, UserNameBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
