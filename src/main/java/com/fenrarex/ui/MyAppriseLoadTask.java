/*
 * Fetches one page of the current user's reviews and merges it into MyAppriseActivity.items.
 * doInBackground posts inCode 50003 with AppConfig.userId and activity.pageIndex and keeps the
 * parsed reply. onSuccess then updates canLoadMore, adds the items, sets activity.viewState and
 * calls onComplete on every path. loadMode selects appending for mode 0 and prepending for any
 * other value.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppriseListBean;
import com.zx.traveler.bean.AppriseListContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MyAppriseLoadTask extends BackgroundTask {
    /**
     * Stays null if doInBackground caught an exception, and onSuccess then takes the busy-server
     * path.
     */
    private AppriseListBean response;
    private final int loadMode;

    MyAppriseLoadTask(MyAppriseActivity activity, Context context, int loadMode) {
        super(context);
        this.activity = activity;
        this.loadMode = loadMode;

    }

    @Override
    public void onSuccess() {
        if (response != null) {
            if (response.getStatus() == 200) {
                if (response.getContent() != null) {
                    // hasNext is copied before the count check, so a reply with no items still
                    // updates whether more pages can load.
                    this.activity.canLoadMore = response.getContent().isHasNext();
                    if (response.getContent().getTotalNum() > 0) {
                        List<AppriseListContentItemBean> appriseItems = response.getContent().getItems();

                        // 0 追加到末尾，其他情况逐条插入到开头
                        if (loadMode == 0) {
                            // Mode 0 keeps the server's order after the existing rows.
                            this.activity.items.addAll(appriseItems);
                        } else {
                            // Prepending one item at a time reverses the page: with items [x] and
                            // a page [a, b, c], the list ends as [c, b, a, x].
                            for (AppriseListContentItemBean itemBean : appriseItems) {
                                this.activity.items.addFirst(itemBean);
                            }
                        }
                    }
                    // After a 200 reply, viewState is 4 for an empty list and 5 otherwise. The
                    // failure paths below use 3 instead of 4 when the list is empty.
                    if (this.activity.items.size() == 0) {
                        this.activity.viewState = 4;
                    } else {
                        this.activity.viewState = 5;
                    }

                    // onComplete runs before the adapter is notified. Only this path notifies it,
                    // because the other paths leave items unchanged.
                    this.activity.onComplete();
                    this.activity.adapter.notifyDataSetChanged();

                } else {
                    if (this.activity.items.size() == 0) {
                        this.activity.viewState = 4;
                    } else {
                        this.activity.viewState = 5;
                    }
                    this.activity.onComplete();
                }

            } else if (response.getStatus() != 403 && response.getStatus() != 505) {
                // 501 shows the server's message, 500 shows a generic error, and other statuses
                // show no toast.
                if (response.getStatus() == 501) {
                    AppUtil2.showToast(response.getMessage(), this.activity.getApplicationContext());

                } else if (response.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error, this.activity.getApplicationContext());
                }

                if (this.activity.items.size() == 0) {
                    this.activity.viewState = 3;
                } else {
                    this.activity.viewState = 5;
                }
                this.activity.onComplete();

            } else {
                // 403 and 505 open the login screen and set viewState as other failures do.
                Intent intent = new Intent(this.activity.getApplicationContext(),
                        LoginActivity.class);

                // The intent is started from the activity, so no new-task flag is needed even
                // though it is built with the application context.
                this.activity.startActivity(intent);
                if (this.activity.items.size() == 0) {
                    this.activity.viewState = 3;
                } else {
                    this.activity.viewState = 5;
                }
                this.activity.onComplete();
            }

        } else {
            if (this.activity.items.size() == 0) {
                this.activity.viewState = 3;
            } else {
                this.activity.viewState = 5;
            }
            this.activity.onComplete();
            // The busy toast comes after onComplete and uses the application context from
            // AppUtil2.
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
        }
    }

    @Override
    public void doInBackground() {
        // The page value is read from the activity when the task runs, so the caller must set
        // pageIndex before starting it.
        Map<String, Object> contentMap = new HashMap<String, Object>();

        contentMap.put("areCommentsUser", AppConfig.userId);
        contentMap.put("page", this.activity.pageIndex);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "50003");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", contentMap);

        try {
            String josnBody = HttpManager.postJson(this.activity, map);
            AppLog.debug("AppriseListActivity", "josnBody:" + josnBody);

            response = HttpManager.parseBean(josnBody, AppriseListBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final MyAppriseActivity activity;
}
