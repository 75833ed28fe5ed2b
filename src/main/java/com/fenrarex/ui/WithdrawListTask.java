/*
 * Loads the user's withdrawal list by posting inCode 50067 with the user id, appends the returned
 * items to activity.withdrawList, then sets activity.pageState and calls updateVisibility. After a
 * 200 with content, pageState becomes 4 for an empty list and 5 otherwise, and the adapter is
 * notified. After a failure it becomes 3 when the list is empty and 5 when earlier items remain.
 * Failures toast: 501 the server message, other statuses except 403 and 505 a server error, a null
 * result server busy.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.WithdrawListBean;
import com.zx.traveler.bean.WithdrawListItem;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class WithdrawListTask extends BackgroundTask {
    /**
     * Package-visible result of the last request; null when the post or the parse threw.
     */
    WithdrawListBean result;
    final CancelWithdrawActivity activity;

    {
        this.result = null;
    }

    WithdrawListTask(final CancelWithdrawActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (this.result != null) {
            if (this.result.getStatus() == 200) {
                if (this.result.getContent() != null) {
                    // Items are appended, not replaced, so the list keeps whatever earlier loads
                    // added.
                    if (this.result.getContent().getItems().size() > 0) {
                        final ArrayList<WithdrawListItem> items = this.result.getContent().getItems();
                        if (items != null) {
                            this.activity.withdrawList.addAll(items);
                        }
                    }
                    // Example: an empty response on an empty list gives 4; once any item is held
                    // it gives 5. A 200 with null content skips all of this, so pageState and the
                    // adapter stay as they were.
                    if (this.activity.withdrawList.size() == 0) {
                        this.activity.pageState = 4;
                    } else {
                        this.activity.pageState = 5;
                    }
                    this.activity.updateVisibility();
                    // Only this path refreshes the adapter; failure paths leave the list unchanged
                    // and update only visibility.
                    this.activity.adapter.notifyDataSetChanged();
                }
            } else if (this.result.getStatus() == 403 || this.result.getStatus() == 505) {
                // 403 and 505 set pageState as other failures do, without a toast.
                PushInitializer.init(this.activity);
                if (this.activity.withdrawList.size() == 0) {
                    this.activity.pageState = 3;
                } else {
                    this.activity.pageState = 5;
                }
                this.activity.updateVisibility();
            } else {
                // Example: a first load failing with an empty list gives 3, while a later failure
                // with ten items kept gives 5.
                if (this.activity.withdrawList.size() == 0) {
                    this.activity.pageState = 3;
                } else {
                    this.activity.pageState = 5;
                }
                this.activity.updateVisibility();
                // Every status other than 200, 403, 505 and 501, 404 as well as 500, gets the
                // generic server error toast.
                if (this.result.getStatus() == 501) {
                    AppUtil2.showToast(this.result.getMessage(), this.activity.getApplicationContext());
                } else {
                    AppUtil2.showToast(R.string.server_error, this.activity.getApplicationContext());
                }
            }
        } else {
            // A null result means the request or parse threw; pageState follows the same empty or
            // non-empty rule.
            if (this.activity.withdrawList.size() == 0) {
                this.activity.pageState = 3;
            } else {
                this.activity.pageState = 5;
            }
            AppUtil2.showToast(R.string.server_busy, this.activity.getApplicationContext());
            this.activity.updateVisibility();
        }
    }

    @Override
    public void doInBackground() {
        final Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppConfig.userId);

        final Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("inCode", "50067");
        parameters.put("tokenId", AppConfig.tokenId);
        parameters.put("content", content);
        try {
            // The raw response is logged at debug level before parsing.
            final String josnBody = HttpManager.postJson(this.activity, parameters);
            AppLog.debug("CancelWithdrawActivity", "josnBody:" + josnBody);
            this.result = HttpManager.parseJson(josnBody, WithdrawListBean.class);
        } catch (Exception ex) {
            // The exception is swallowed and result stays null, which onSuccess treats as server
            // busy.
            ex.printStackTrace();
        }
    }
}
