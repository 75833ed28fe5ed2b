/*
 * Fetches the user's account balance in the background and, on success, shows a payment dialog for
 * one insurance item's premium. doInBackground posts inCode 60095 with the user id and token and
 * stores the parsed AccountBalanceBean in balance, which onSuccess then reads, so onSuccess relies
 * on running after it. The dialog's recharge and pay buttons get RechargeClickListener and
 * PayClickListener, which reach the dialog and owner through this task's package fields. Status
 * 403 or 505 calls PushInitializer.init, 501 toasts the server message, 500 and a null result
 * toast errors, and any other status shows nothing.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.content.Context;

import com.zx.traveler.bean.AccountBalanceBean;
import com.zx.traveler.bean.InsuranceListContentItemBean;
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

class BuyInsuranceBalanceTask extends BackgroundTask {
    final InsuranceItemClickListener owner;
    private final InsuranceListContentItemBean insurance;
    /**
     * Stays null when the post or the parse throws, which onSuccess reports as server busy.
     */
    private AccountBalanceBean balance;
    /**
     * Shared with the two click listeners, which dismiss it before acting; onSuccess replaces it
     * each time it builds a dialog.
     */
    Dialog dialog;

    BuyInsuranceBalanceTask(final InsuranceItemClickListener owner, final Context context, final InsuranceListContentItemBean insurance) {
        super(context);
        this.owner = owner;
        this.insurance = insurance;
    }

    @Override
    public void onSuccess() {
        if (this.balance != null) {
            if (this.balance.getStatus() == 200) {
                final AccountBalanceBean.AccountBalanceContentBean content = this.balance.getContent();
                // The cast to double keeps the fraction of the division whatever numeric type
                // HUNDRED has; the gold balance is scaled the same way.
                final double accountBalance = (double) content.getAccountBalance() / BuyInsuranceActivity.HUNDRED;
                final double goldBalance = (double) content.getGoldBalance() / BuyInsuranceActivity.HUNDRED;
                if (!ValidateUtil.isBlank(accountBalance + "")) {
                    // An earlier dialog still on screen is closed before the field is overwritten,
                    // so only one payment dialog shows.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The premium is kept as text because PayClickListener receives it as the
                    // amount to pay; the dialog gets it parsed back to a double.
                    final String premiumText = String.valueOf(this.insurance.getPremiumMoney() / BuyInsuranceActivity.HUNDRED);
                    // Both listeners are bound to this task, so they dismiss this dialog and reach
                    // owner.activity through it.
                    dialog = PaymentDialogFactory.createPaymentDialog(owner.activity, dialog, AppUtil2.getString2(R.string.paymoney), Double.parseDouble(premiumText), accountBalance, goldBalance, "", new RechargeClickListener(this), new PayClickListener(this, premiumText, insurance), null);
                }
            } else if (this.balance.getStatus() == 403 || this.balance.getStatus() == 505) {
                // A 403 or 505 only reinitialises push with the application context and shows no
                // toast.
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
            // Any exception from the post or the parse is printed and swallowed, leaving balance
            // null.
            final String jsonResult = HttpManager.postJson(owner.activity, parameters);
            balance = HttpManager.parseJson(jsonResult, AccountBalanceBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
