/*
 * Confirms an order for PromiseDealActivity. doInBackground posts the order id, both money amounts
 * and the pay way. onSuccess first closes the activity's progress dialog. A 200 reply with content
 * and isOk "Y" shows a fixed toast and calls onComplete. Other replies show a toast or re-run
 * PushInitializer.init.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.MaxOrderStateBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class PayOrderTask extends BackgroundTask {
    final PromiseDealActivity activity;
    private MaxOrderStateBean orderStateBean;

    PayOrderTask(PromiseDealActivity promiseDealActivity, Context context) {
        super(context);
        this.activity = promiseDealActivity;
    }

    @Override
    public void onSuccess() {
        // Closing the progress dialog first makes it go away on every outcome, including a null
        // reply.
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        if (this.orderStateBean == null) {
            AppUtil2.showToast(this.activity.getString(R.string.server_busy), this.activity);
        } else if (this.orderStateBean.getContent() != null && this.orderStateBean.getStatus() == 200) {
            // A 200 reply whose isOk is anything other than "Y" ends here with no message.
            if ("Y".equals(this.orderStateBean.getContent().getIsOk())) {
                AppUtil2.showToast("\u8ba2\u5355\u6210\u529f\u786e\u8ba4\uff01", this.activity);
                this.activity.onComplete();
            }
        } else if (this.orderStateBean.getStatus() == 403 || this.orderStateBean.getStatus() == 505) {
            PushInitializer.init(AppUtil2.getContext());
        } else if (this.orderStateBean.getStatus() == 501) {
            AppUtil2.showToast(this.orderStateBean.getMessage(), AppUtil2.getContext());
        } else if (this.orderStateBean.getStatus() == 500) {
            AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> bodyContent = new HashMap<String, Object>();
        bodyContent.put("userId", AppConfig.userId);
        bodyContent.put("orderId", this.activity.orderId);
        // The message money is sent in rounded hundredths, so "12.34" becomes 1234.0 as a Double.
        // The freight amount below is sent as raw text. Text that parseDouble cannot read throws
        // here, before the request is sent.
        bodyContent.put("infoAccount", (double) Math.round(Double.parseDouble(this.activity.messageMoneyText) * 100.0d));
        bodyContent.put("freightAccount", this.activity.transportMoneyText);
        bodyContent.put("payWay", this.activity.payWayType);
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("inCode", "140013");
        body.put("tokenId", AppConfig.tokenId);
        body.put("content", bodyContent);
        try {
            // A failure leaves orderStateBean null, reported as server busy.
            this.orderStateBean = HttpManager.parseJson(HttpManager.postJson(this.activity, body), MaxOrderStateBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
