/*
 * Asks the server, with request code 50054 and pwdType 1, how many wrong payment-password entries
 * the current user has, then routes the recharge flow by that count. The background step posts the
 * request and keeps the parsed reply in a field. The finishing step turns that count into a
 * dialog, a screen or a toast. The progress text comes from the checking_cash_error_times string.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.DeterminePawNunBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;

import java.util.HashMap;
import java.util.Map;

class CheckPayPwdTask extends ProgressTask {

    private DeterminePawNunBean payPwdResult;
    private final Activity requestActivity;
    final RechargeActivity outerActivity;

    CheckPayPwdTask(RechargeActivity activity, Activity progressActivity, Activity requestActivity)
    {
        super(progressActivity);
        outerActivity = activity;
        this.requestActivity = requestActivity;
    }

    @Override
    public void onTaskFinished()
    {
        // This reads payPwdResult, which doInBackground fills. A null result, a non-200 status or
        // missing content shows nothing.
        if ((payPwdResult != null) && (payPwdResult.getStatus() == 200) && (payPwdResult.getContent() != null)) {
            // payType receives the wrong-entry count from getErrPwdNum.
            outerActivity.payType  = payPwdResult.getContent().getErrPwdNum();
            // The count is also kept in the static AppConfig.errorTimes.
            AppConfig.errorTimes = outerActivity.payType;
            AppLog.error(outerActivity.TAG, "MyConstants.errorTimes::::::" + AppConfig.errorTimes);
            // The count splits three ways: below 2 opens the cash-advance dialog with the entered
            // amount and bound card; 2 to 4 opens PayPwdTimesActivity with those values and
            // isRecharge true; above 4 shows the over-limit toast. Example: a count of 3 opens
            // PayPwdTimesActivity.
            if (AppConfig.errorTimes < 2){
                DialogUtil.showCashAdvanceDialog(outerActivity, outerActivity.inputMoney, outerActivity.boundBankCard, "");
            } else if ((AppConfig.errorTimes >= 2) && (AppConfig.errorTimes <= 4)) {
                Intent intent = new Intent(outerActivity, PayPwdTimesActivity.class);
                intent.putExtra("payMoney", outerActivity.inputMoney);
                intent.putExtra("isRecharge", true);
                intent.putExtra("boundBankCardContentBean", outerActivity.boundBankCard);
                outerActivity.startActivity(intent);
            }  else if (AppConfig.errorTimes > 4) {
                AppUtil2.showToast("输入次数超过5次，请明天再来！", outerActivity);
            }
        }
    }

    @Override
    public String getLoadingMessage()
    {
        return outerActivity.getString(R.string.checking_cash_error_times);
    }

    @Override
    public void doInBackground()
    {
        // userId and pwdType go inside content, while the outer map carries the request code and
        // the session token.
        Map content = new HashMap();
        content.put("userId", AppConfig.userId);
        content.put("pwdType", Integer.valueOf(1));
        Map request = new HashMap();
        request.put("inCode", "50054");
        request.put("tokenId", AppConfig.tokenId);
        request.put("content", content);
        try
        {
            // Any exception from posting or parsing is printed and leaves payPwdResult null.
            payPwdResult = HttpManager.parseBean(HttpManager.postJson(requestActivity, request), DeterminePawNunBean.class);
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
