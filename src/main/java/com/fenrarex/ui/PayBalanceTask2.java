/*
 * Loads the user's account and gold balances and shows PayPublicActivity's payment dialog with
 * them. doInBackground posts the user id and keeps the parsed AccountBalanceBean. When the status
 * is 200, onSuccess divides both balances by PayPublicActivity.HUNDRED and rebuilds the dialog.
 * DismissClickListener3 closes it and PayAmountConfirmListener confirms the amount. A missing
 * response shows the server-busy toast.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.AccountBalanceBean;
import com.zx.traveler.bean.AccountBalanceBean.AccountBalanceContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PaymentDialogFactory;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

class PayBalanceTask2 extends BackgroundTask {
    private AccountBalanceBean balanceBean;
    private final double amount;
    final PayPublicActivity activity;
    /**
     * Current payment dialog. It is package-visible so DismissClickListener3 can dismiss it, and
     * it is replaced each time a balance reply arrives.
     */
    Dialog dialog;
    private final String payInfo;

    PayBalanceTask2(PayPublicActivity activity, Context context, double amount, String payInfo) {
        super(context);
        this.activity = activity;
        this.amount = amount;
        this.payInfo = payInfo;
    }

    @Override
    public void onSuccess() {
        if (this.balanceBean != null) {
            if (this.balanceBean.getStatus() == 200) {
                AccountBalanceBean.AccountBalanceContentBean content = this.balanceBean.getContent();
                if (content != null) {
                    // Both balances are reduced to long before the division, so any fraction in
                    // the boxed value is dropped first.
                    double longValue = content.getAccountBalance().longValue() / PayPublicActivity.HUNDRED;
                    double longValue2 = content.getGoldBalance().longValue() / PayPublicActivity.HUNDRED;
                    String sb = new StringBuilder(String.valueOf(longValue)).toString();
                    if (!ValidateUtil.isBlank(sb)) {
                        // A dialog still showing from an earlier run is closed before its
                        // reference goes to createPaymentDialog and is replaced by the result.
                        if (this.dialog != null && this.dialog.isShowing()) {
                            this.dialog.dismiss();
                        }
                        this.dialog = PaymentDialogFactory.createPaymentDialog(this.activity, this.dialog, AppUtil2.getString2(R.string.paymoney), this.amount, longValue, longValue2, "", new DismissClickListener3(this), new PayAmountConfirmListener(this, this.amount, this.payInfo), null);
                    }
                }
            } else if (this.balanceBean.getStatus() == 403 || this.balanceBean.getStatus() == 505) {
                // Statuses 403 and 505 re-run PushInitializer.init and show nothing. Statuses
                // other than 200, 403, 500, 501 and 505 do nothing at all.
                PushInitializer.init(AppUtil2.getContext());
            } else if (this.balanceBean.getStatus() == 501) {
                AppUtil2.showToast(this.balanceBean.getMessage(), AppUtil2.getContext());
            } else if (this.balanceBean.getStatus() == 500) {
                AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
            }
        } else {
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> bodyContent = new HashMap<String, Object>();
        bodyContent.put("userId", AppConfig.userId);
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("inCode", "60095");
        body.put("tokenId", AppConfig.tokenId);
        body.put("content", bodyContent);
        try {
            // A failure leaves balanceBean null, which onSuccess reports as server busy.
            this.balanceBean = HttpManager.parseJson(HttpManager.postJson(this.activity, body), AccountBalanceBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
