/*
 * Fetches the fee for the current order and shows it in PromiseDealActivity's deposit field.
 * doInBackground posts the orderId and keeps the parsed FangkongBean. onSuccess converts the
 * amount and sets the text when the status is 200, and shows a toast for any other status.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.FangkongBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.DecimalFormatUtil;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class EmptyAccountFeeTask extends BackgroundTask {
    final PromiseDealActivity activity;
    /**
     * Raw amount string from the response, in hundredths.
     */
    private String emptyAccount;
    private FangkongBean feeBean;

    EmptyAccountFeeTask(PromiseDealActivity promiseDealActivity, Context context) {
        super(context);
        this.activity = promiseDealActivity;
    }

    @Override
    public void onSuccess() {
        if (this.feeBean != null) {
            if (this.feeBean.getStatus() == 200) {
                this.emptyAccount = this.feeBean.getContent().getEmptyAccount();
                // Example: "1250" parses to 1250.0, and dividing by 100 gives 12.5, which
                // DecimalFormatUtil formats. A value that parseDouble cannot read throws here.
                this.activity.depositMoneyText.setText(new StringBuilder(String.valueOf(DecimalFormatUtil.formatDouble(Double.valueOf(Double.parseDouble(this.emptyAccount) / 100.0d)))).toString());
                return;
            }
            AppUtil2.showToast("\u83b7\u53d6\u653e\u7a7a\u8d39\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5\uff01", this.activity);
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> bodyContent = new HashMap<String, Object>();
        bodyContent.put("orderId", this.activity.orderId);
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("inCode", "160023");
        body.put("tokenId", AppConfig.tokenId);
        body.put("content", bodyContent);
        try {
            // Any failure leaves feeBean null, so onSuccess does nothing and shows no toast.
            this.feeBean = HttpManager.parseJson(HttpManager.postJson(this.activity, body), FangkongBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
