/*
 * Runs the same balance lookup for BuyInsuranceDetailActivity: doInBackground posts inCode 60095
 * with the user id and token and stores the parsed AccountBalanceBean, and onSuccess turns it into
 * a payment dialog for the premium in activity.detailBean. The dialog's recharge and pay buttons
 * get DetailRechargeClickListener and DetailPayClickListener, which reach back through this task's
 * dialog and activity fields. A 403 or 505 calls PushInitializer.init, 501 toasts the server
 * message, 500 toasts a server error, a null result toasts server busy, and other statuses show
 * nothing.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.content.Context;

import com.zx.traveler.bean.AccountBalanceBean;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PaymentDialogFactory;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

class DetailBalanceTask extends BackgroundTask {
    final BuyInsuranceDetailActivity activity;
    private AccountBalanceBean balance;
    /**
     * Read and dismissed by both detail listeners; replaced each time onSuccess shows a new
     * dialog.
     */
    Dialog dialog;

    DetailBalanceTask(final BuyInsuranceDetailActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (this.balance != null) {
            if (this.balance.getStatus() == 200) {
                final AccountBalanceBean.AccountBalanceContentBean content = this.balance.getContent();
                // Casting before dividing by HUNDRED keeps the fractional part; the gold balance
                // gets the same scaling.
                final double accountBalance = (double) content.getAccountBalance() / BuyInsuranceDetailActivity.HUNDRED;
                final double goldBalance = (double) content.getGoldBalance() / BuyInsuranceDetailActivity.HUNDRED;
                if (!ValidateUtil.isBlank(accountBalance + "")) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Reads activity.detailBean, which InsuranceDetailTask2 fills on a successful
                    // load, so this task relies on that load having finished.
                    final String premiumText = String.valueOf(this.activity.detailBean.getPremiumMoney() / BuyInsuranceDetailActivity.HUNDRED);
                    // The premium text is handed to DetailPayClickListener as the amount, while
                    // the dialog receives it parsed back to a double.
                    dialog = PaymentDialogFactory.createPaymentDialog(this.activity, dialog, AppUtil2.getString2(R.string.paymoney), Double.parseDouble(premiumText), accountBalance, goldBalance, "", new DetailRechargeClickListener(this), new DetailPayClickListener(this, premiumText), null);
                }
            } else if (this.balance.getStatus() == 403 || this.balance.getStatus() == 505) {
                PushInitializer.init(AppUtil2.getContext());
            } else if (this.balance.getStatus() == 501) {
                AppUtil2.showToast(this.balance.getMessage(), AppUtil2.getContext());
            } else if (this.balance.getStatus() == 500) {
                AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
            }
        } else {
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
        }
    }

    @Override
    public void doInBackground() {
        final Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppConfig.userId);

        final Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("inCode", "60095");
        parameters.put("tokenId", AppConfig.tokenId);
        parameters.put("content", content);

        try {
            // Exceptions are printed and swallowed, leaving balance null so onSuccess toasts
            // server busy.
            final String jsonResult = HttpManager.postJson(this.activity, parameters);
            balance = HttpManager.parseJson(jsonResult, AccountBalanceBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
