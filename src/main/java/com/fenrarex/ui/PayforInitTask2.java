/*
 * Loads the user picture, name and preset amount for the order in PayPublicActivity.
 * doInBackground posts the order id and keeps the parsed PayforInitDataBean. On status 200,
 * onSuccess shows the picture through the activity's image loader, sets the name, and fills
 * moneyEdit from the first subject item. Statuses 403 and 505 re-run PushInitializer.init, 501 and
 * 500 show toasts, and other statuses do nothing. A missing reply shows the server-busy toast.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.PayforInitDataBean;
import com.zx.traveler.bean.PayforInitDataBean.PayforInitDataContentBean.SubjectItem;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PayforInitTask2 extends BackgroundTask {
    final PayPublicActivity activity;
    private PayforInitDataBean payforInitData;

    PayforInitTask2(PayPublicActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (this.payforInitData != null) {
            if (this.payforInitData.getStatus() == 200) {
                if (this.payforInitData.getContent() != null) {
                    this.activity.imageLoader.displayImage(this.payforInitData.getContent().getUserPicture(), this.activity.headIcon, this.activity.headImageOptions);
                    this.activity.carOwnerName.setText(this.payforInitData.getContent().getUserName());
                    List<PayforInitDataBean.PayforInitDataContentBean.SubjectItem> subjectIds = this.payforInitData.getContent().getSubjectIds();
                    // Only the first subject item is read. A null or empty list leaves moneyEdit
                    // as it was.
                    if (subjectIds != null && subjectIds.size() > 0) {
                        // The fee is in hundredths, so 1250 becomes 12.5. A fee of 0 or a negative
                        // fee gives less than 0.01 and clears the field instead.
                        if (subjectIds.get(0).getAmountFee() / 100.0d < 0.01d) {
                            this.activity.moneyEdit.setText("");
                        } else {
                            // String.valueOf uses Java's default double form, so 1200 shows as
                            // "12.0", not "12.00".
                            this.activity.moneyEdit.setText(new StringBuilder(String.valueOf(subjectIds.get(0).getAmountFee() / 100.0d)).toString());
                        }
                    }
                }
            } else if (this.payforInitData.getStatus() == 403 || this.payforInitData.getStatus() == 505) {
                PushInitializer.init(AppUtil2.getContext());
            } else if (this.payforInitData.getStatus() == 501) {
                AppUtil2.showToast(this.payforInitData.getMessage(), AppUtil2.getContext());
            } else if (this.payforInitData.getStatus() == 500) {
                AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
            }
        } else {
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> bodyContent = new HashMap<String, Object>();
        bodyContent.put("orderId", this.activity.orderId);
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("inCode", "50039");
        body.put("tokenId", AppConfig.tokenId);
        body.put("content", bodyContent);
        try {
            // A failure leaves payforInitData null, reported as server busy.
            this.payforInitData = HttpManager.parseJson(HttpManager.postJson(this.activity, body), PayforInitDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
