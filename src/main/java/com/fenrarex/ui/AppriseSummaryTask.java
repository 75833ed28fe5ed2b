/*
 * Fetches the summary ratings for the activity's commentsUser and commentClass and shows them in
 * the activity's rating bars and flag views. doInBackground fills appriseResult, which onSuccess
 * reads afterwards. When the reply carries items, item i goes to ratingBars.get(i) and
 * flagViews.get(i). In every other non-null case the view falls back to showAllRatings when
 * commentClass is 1 and to showFlagLabels otherwise.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.view.View;

import com.zx.traveler.bean.MyCarGoodsTotalAppriseBean;
import com.zx.traveler.bean.MyCarGoodsTotalAppriseContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AppriseSummaryTask extends BackgroundTask {
    /**
     * Stays null when the post or the parse throws; onSuccess then does nothing, not even the
     * fallback.
     */
    private MyCarGoodsTotalAppriseBean appriseResult;
    final AppriseListActivity activity;

    AppriseSummaryTask(AppriseListActivity appriseListActivity, Context context) {
        super(context);
        activity = appriseListActivity;
    }

    @Override
    public void onSuccess() {
        if (appriseResult != null) {
            if (appriseResult.getStatus() == 200) {
                if (appriseResult.getContent() != null) {
                    if (appriseResult.getContent().getNumRows() > 0) {
                        List<MyCarGoodsTotalAppriseContentItemBean> items = appriseResult.getContent().getItems();
                        if (items.size() > 0) {
                            // Items map to views by index, so ratingBars and flagViews must hold
                            // at least items.size() entries. With 3 items, views 0 to 2 each get a
                            // rating, a label and VISIBLE, and views from 3 on are left as they
                            // were.
                            for (int i = 0; i < items.size(); i++) {
                                AppLog.error("AppriseListActivity", "items.size()----------" + items.size());
                                activity.ratingBars.get(i).setRating(items.get(i).getRoundValue());
                                activity.flagViews.get(i).setText(items.get(i).getClassItemName());
                                activity.ratingBars.get(i).setVisibility(View.VISIBLE);
                                activity.flagViews.get(i).setVisibility(View.VISIBLE);
                            }
                        } else if (activity.commentClass == 1) {
                            activity.showAllRatings();
                        } else {
                            activity.showFlagLabels();
                        }
                    } else if (activity.commentClass == 1) {
                        activity.showAllRatings();
                    } else {
                        activity.showFlagLabels();
                    }
                } else if (activity.commentClass == 1) {
                    activity.showAllRatings();
                } else {
                    activity.showFlagLabels();
                }
            } else if (activity.commentClass == 1) {
                activity.showAllRatings();
            } else {
                activity.showFlagLabels();
            }
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("areCommentsUser", activity.commentsUser);
        map1.put("commentClass", activity.commentClass);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "50034");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", map1);

        try {
            String jsonBody = HttpManager.postJson(activity, map);
            AppLog.debug("AppriseListActivity", "josnBody:" + jsonBody);
            appriseResult = HttpManager.parseBean(jsonBody, MyCarGoodsTotalAppriseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
