/*
 * Loads one page of comments for the activity in the background and merges it into the activity's
 * shared list. doInBackground builds a request from the activity's commentsUser, commentClass and
 * pageIndex and parses the reply into appriseListResult. onSuccess reads that field, so it relies
 * on running after doInBackground. It then writes activity.hasMore, activity.items and
 * activity.pageState and calls updatePageState and the adapter, so every piece of state this task
 * changes belongs to the activity.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppriseListBean;
import com.zx.traveler.bean.AppriseListContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class AppriseListTask extends BackgroundTask {
    /**
     * Stays null when the post or the parse throws, and onSuccess treats that the same as a failed
     * load.
     */
    private AppriseListBean appriseListResult;
    final AppriseListActivity activity;

    AppriseListTask(AppriseListActivity appriseListActivity, Context context) {
        super(context);
        activity = appriseListActivity;
    }

    @Override
    public void onSuccess() {
        if (appriseListResult != null) {
            if (appriseListResult.getStatus() == 200) {
                if (appriseListResult.getContent() != null) {
                    activity.hasMore = appriseListResult.getContent().isHasNext();
                    if (appriseListResult.getContent().getTotalNum() > 0) {
                        // Each item is put at the head and the whole list is resorted after every
                        // insert. Collections.sort is stable, so for two items the comparator
                        // ranks equal, the one inserted later stays in front. The list is not
                        // cleared here, so pages accumulate.
                        for (AppriseListContentItemBean item : appriseListResult.getContent().getItems()) {
                            activity.items.addFirst(item);
                            Collections.sort(activity.items, new DateDescComparator(activity));
                        }
                    }
                    // The state reflects the whole accumulated list, not just this page: a later
                    // page with no items still gives 5 if earlier pages filled the list, and only
                    // an empty list gives 4.
                    if (activity.items.size() == 0) {
                        activity.pageState = 4;
                    } else {
                        activity.pageState = 5;
                    }
                    activity.updatePageState();
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.pageState = 4;
                    activity.updatePageState();
                }
            } else if (appriseListResult.getStatus() == 403 || appriseListResult.getStatus() == 505) {
                // Statuses 403 and 505 re-run push setup and then show state 3.
                PushInitializer.init(AppUtil2.getContext());
                activity.pageState = 3;
                activity.updatePageState();
            } else if (appriseListResult.getStatus() == 501) {
                // Statuses 501 and 500 only show a toast and leave pageState unchanged.
                AppUtil2.showToast(appriseListResult.getMessage(), AppUtil2.getContext());
            } else if (appriseListResult.getStatus() == 500) {
                AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
            } else {
                // Any other status sets state 3 and shows the busy toast.
                activity.pageState = 3;
                AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
                activity.updatePageState();
            }
        } else {
            // A null result, from a thrown post or parse, shows state 3 without a toast.
            activity.pageState = 3;
            activity.updatePageState();
        }

    }

    @Override
    public void doInBackground() {
        Map<String, Object> map1 = new HashMap<String, Object>();

        map1.put("areCommentsUser", activity.commentsUser);
        map1.put("commentClass", activity.commentClass);
        map1.put("page", activity.pageIndex);
        // The page size is fixed at 10 per request.
        map1.put("count", 10);

        Map<String, Object> map = new HashMap<String, Object>();
        // The outer map is the request envelope: a fixed inCode, the token read from AppConfig at
        // send time, and the parameters nested under content.
        map.put("inCode", "50033");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", map1);

        try {
            String JosnBody = HttpManager.postJson(activity, map);
            AppLog.debug("AppriseListActivity", "josnBody:" + JosnBody);
            appriseListResult = HttpManager.parseBean(JosnBody, AppriseListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
