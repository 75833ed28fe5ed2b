/*
 * Submits the premium payment with inCode 50049 for BuyInsuranceDetailActivity and reports the
 * result. onSuccess first closes the paying dialog; on 200 it toasts the returned flag, and on
 * other statuses except 403 and 505 it toasts errors. Both of those paths open
 * CashAdvanceDetailActivity for result with request code 567 and extras payforState, payMoney and
 * isPayforOrder. A 403 or 505 only calls PushInitializer.init, and a null result only toasts
 * server busy.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.os.Bundle;

import com.zx.traveler.bean.WalletPayforBean;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class PayforTask extends BackgroundTask {
    final BuyInsuranceDetailActivity activity;
    private final String payMoney;
    private final String premiumId;
    private final String password;
    private WalletPayforBean payforResult;

    PayforTask(final BuyInsuranceDetailActivity activity, final Context context, final String payMoney, final String premiumId, final String password) {
        super(context);
        this.activity = activity;
        this.payMoney = payMoney;
        this.premiumId = premiumId;
        this.password = password;
    }

    @Override
    public void onSuccess() {
        // Closes the progress dialog before any branch, the null result included, so it closes on
        // every outcome.
        if (this.activity.alertDialog != null && this.activity.alertDialog.isShowing()) {
            this.activity.alertDialog.dismiss();
        }
        if (this.payforResult != null) {
            final Bundle bundle = new Bundle();
            if (this.payforResult.getStatus() == 200) {
                // For 200, getContent() is dereferenced and its flag text becomes the toast.
                AppUtil2.showToast(this.payforResult.getContent().getFlag(), activity);
                bundle.putBoolean("payforState", true);
            } else if (this.payforResult.getStatus() == 403 || this.payforResult.getStatus() == 505) {
                PushInitializer.init(AppUtil2.getContext());
                // Returning here skips the navigation, so no result screen opens.
                return;
            } else {
                // Statuses other than 501 and 500, such as 404, show no toast but still navigate
                // with payforState false.
                if (this.payforResult.getStatus() == 501) {
                    AppUtil2.showToast(this.payforResult.getMessage(), AppUtil2.getContext());
                } else if (this.payforResult.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }
                bundle.putBoolean("payforState", false);
            }
            bundle.putString("payMoney", this.payMoney);
            bundle.putBoolean("isPayforOrder", true);
            // The activity gets this outcome back under request code 567.
            IntentUtil.startActivityForResult(this.activity, CashAdvanceDetailActivity.class, 567, bundle);
        } else {
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
        }
    }

    @Override
    public void doInBackground() {
        final Map<String, Object> content = new HashMap<String, Object>();
        // The user's phone goes in as billId. The premium is payMoney times 100, rounded: "123.45"
        // gives 12345, and Math.round turns 0.29 * 100 = 28.999999999999996 into 29. A non-numeric
        // payMoney throws NumberFormatException there, outside the try block.
        content.put("userId", AppConfig.userId);
        content.put("premiumId", premiumId);
        content.put("billId", AppConfig.userPhone);
        // Amount in cents
        content.put("premium", Math.round(Double.valueOf(this.payMoney) * 100.0));
        content.put("password", password);

        final Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("inCode", "50049");
        parameters.put("tokenId", AppConfig.tokenId);
        parameters.put("content", content);

        try {
            // Exceptions are printed and swallowed, leaving payforResult null, which onSuccess
            // reports as server busy.
            final String jsonResult = HttpManager.postJson(activity, parameters);
            payforResult = HttpManager.parseJson(jsonResult, WalletPayforBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
