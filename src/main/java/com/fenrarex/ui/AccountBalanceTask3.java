/*
 * Fetches the user's account and gold balances and, on success, replaces the owner's confirm
 * dialog with a payment dialog. doInBackground posts a request with the user id and token and
 * stores the parsed reply in balance. onTaskFinished then reads that field and branches on its
 * status. The payment dialog's two buttons get RechargeClickListener3 and
 * PayConfirmClickListener2, and both reach back through this task's owner to dismiss
 * owner.confirmDialog and open the next screen or dialog.
 */
package com.fenrarex.ui;

import android.app.Activity;

import com.zx.traveler.R;
import com.zx.traveler.bean.AccountBalanceBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PaymentDialogFactory;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

class AccountBalanceTask3 extends ProgressTask {
    /**
     * Parsed reply, written by doInBackground and read by onTaskFinished; null until a request
     * both succeeds and parses.
     */
    private AccountBalanceBean balance;

    AccountBalanceTask3(SubmitApplyClickListener owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    /**
     * Shared with the two click listeners, which reach owner.confirmDialog and owner.activity
     * through this field.
     */
    final SubmitApplyClickListener owner;

    @Override
    public void onTaskFinished() {
        // balance stays null when the request or parsing in doInBackground threw, and that case
        // shows the server-busy toast.
        if (balance != null) {
            if (balance.getStatus() == 200) {
                if (balance.getContent() != null) {
                    // Both balances are divided by SubmitApplyActivity.centsPerYuan, so the dialog
                    // receives the scaled values rather than the raw reply numbers.
                    double accountBalance = balance
                            .getContent().getAccountBalance() /SubmitApplyActivity.centsPerYuan;
                    double goldBalance = balance.getContent()
                            .getGoldBalance() /SubmitApplyActivity.centsPerYuan;
                    if (!ValidateUtil.isBlank(accountBalance + "")) {
                        // Any earlier confirm dialog is dismissed first so only the newly built
                        // one stays on screen; the old reference is still handed to the factory
                        // below.
                        if (owner.confirmDialog != null
                                && owner.confirmDialog.isShowing()) {
                            owner.confirmDialog.dismiss();
                        }
                        // The amount comes from the activity's insurance as a string. It is parsed
                        // here for display and kept as a string for the confirm listener, which
                        // parses it again.
                        String payMoney = owner.activity.insurance
                                .getShowMinMoney();
                        owner.confirmDialog = PaymentDialogFactory
                                .createPaymentDialog(
                                        owner.activity,
                                        owner.confirmDialog,
                                        AppUtil2.getString2(R.string.paymoney),
                                        Double.parseDouble(payMoney),
                                        accountBalance, goldBalance, "",
                                        new RechargeClickListener3(
                                                AccountBalanceTask3.this),
                                        new PayConfirmClickListener2(
                                                AccountBalanceTask3.this,
                                                payMoney), null);
                    }
                }
            } else if (balance.getStatus() == 403
                    || balance.getStatus() == 505) {
                // 403 and 505 only re-run PushInitializer.init, with no toast; statuses other than
                // 200, 403, 500, 501 and 505 show nothing.
                PushInitializer.init(AppUtil2.getContext());
            } else if (balance.getStatus() == 501) {
                AppUtil2.showToast(balance.getMessage(),
                        AppUtil2.getContext());
            } else if (balance.getStatus() == 500) {
                AppUtil2.showToast(R.string.server_error,
                        AppUtil2.getContext());
            }
        } else {
            AppUtil2.showToast(R.string.server_busy,
                    AppUtil2.getContext());
        }
    }

    @Override
    public String getLoadingMessage() {
        return AppUtil2
                .getString2(R.string.loading);
    }

    @Override
    public void doInBackground() {
        Map<String, Object> reqData = new HashMap<String, Object>();
        reqData.put("userId", AppConfig.userId);
        Map<String, Object> jsonObject = new HashMap<String, Object>();
        // The request body is {inCode, tokenId, content:{userId}}, with both ids read from
        // AppConfig when the task runs.
        jsonObject.put("inCode", "60095");
        jsonObject.put("tokenId",AppConfig.tokenId);
        jsonObject.put("content", reqData);
        try {
            String result = HttpManager.postJson(
                    owner.activity, jsonObject);
            balance = HttpManager.parseJson(
                    result, AccountBalanceBean.class);
        } catch (Exception e) {
            // Exceptions are swallowed and leave balance null, which onTaskFinished reports as
            // server busy.
            e.printStackTrace();
        }
    }
}
