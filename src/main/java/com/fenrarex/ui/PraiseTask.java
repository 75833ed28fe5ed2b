/*
 * Sends a praise request for one comment and reports the outcome on the list item that was
 * praised. doInBackground posts input code 50005 with the global token and the comment id, then
 * parses the reply into praiseResult. onSuccess reads that field afterwards, so it depends on
 * being called after doInBackground has finished. A network or parse exception leaves praiseResult
 * null, which onSuccess reports as server busy.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppriseListContentItemBean;
import com.zx.traveler.bean.PraiseBan;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class PraiseTask extends BackgroundTask {
    final AppriseListActivity activity;
    private final AppriseItemHolder holder;
    private final AppriseListContentItemBean contentItem;
    private final long commentId;
    /**
     * Null until doInBackground parses a reply; it is the only channel from the background step to
     * onSuccess.
     */
    private PraiseBan praiseResult;

    PraiseTask(final AppriseListActivity activity,
            final Context context,
            final long commentId,
            final AppriseItemHolder holder,
            final AppriseListContentItemBean contentItem) {
        super(context);
        this.activity = activity;
        this.commentId = commentId;
        this.holder = holder;
        this.contentItem = contentItem;
    }

    @Override
    public void onSuccess() {
        if (praiseResult != null) {
            // Status 200 records the comment id in the activity's cmtIds and shows the old agree
            // count plus one, e.g. a count of 4 is shown as "(5)"; contentItem itself is not
            // changed.
            if (praiseResult.getStatus() == 200) {
                // success
                this.activity.cmtIds.add(this.commentId);
                // update item view
                this.holder.goodNumberText.setText("(" + (contentItem.getAgreeCount() + 1) + ")");
                AppUtil2.showToast(R.string.praise_success, this.activity.getApplicationContext());
            } else if (praiseResult.getStatus() != 500) {
                AppUtil2.showToast(praiseResult.getMessage(), this.activity.getApplicationContext());
            } else {
                // 服务器错误
                AppUtil2.showToast(R.string.server_error, this.activity.getApplicationContext());
            }
        } else {
            AppUtil2.showToast(R.string.server_busy, this.activity.getApplicationContext());
        }
    }

    @Override
    public void doInBackground() {
        final Map<String, Object> content = new HashMap<String, Object>();
        content.put("cmtId", this.commentId);

        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("inCode", "50005");
        params.put("tokenId", AppConfig.tokenId);
        params.put("content", content);

        try {
            // The exception handler below leaves praiseResult null, so a failed request reaches
            // onSuccess as a busy server.
            final String josnBody = HttpManager.postJson(this.activity, params);
            AppLog.debug("AppriseListActivity", "josnBody:" + josnBody);
            this.praiseResult = HttpManager.parseBean(josnBody, PraiseBan.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
