/*
 * Sends a praise for one comment and updates the row on success. doInBackground posts a request
 * with inCode "50005", the token and the comment id, then parses the reply into praiseResult.
 * onSuccess reads that field, so it depends on doInBackground having run first. A successful
 * praise records the comment id in the fragment and shows the count plus one.
 */
package com.zx.traveler.ui.fragment;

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
    private PraiseBan praiseResult;
    final MyGoodsAppriseFragment fragment;
    private final long commentId;
    private final PraiseViewHolder holder;
    private final AppriseListContentItemBean bean;

    PraiseTask(MyGoodsAppriseFragment fragment, Context context, long commentId, PraiseViewHolder holder, AppriseListContentItemBean bean) {
        super(context);
        this.fragment = fragment;
        this.commentId = commentId;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onSuccess() {
        // praiseResult stays null if the request or the parsing threw, and that case shows the
        // server-busy toast.
        if (praiseResult != null) {
            if (praiseResult.getStatus() == 200) {
                fragment.commentIds.add(commentId);
                // Shows agreeCount plus one without changing the bean, so a count of 4 shows
                // "(5)".
                holder.goodNumberTV.setText("("+(bean.getAgreeCount()+1)+")");
                AppUtil2.showToastRes(R.string.praise_success);
            } else if (praiseResult.getStatus() == 500) {
                AppUtil2.showToastRes(R.string.server_error);
            } else {
                // Any other status shows the server's own message.
                AppUtil2.showToast(praiseResult.getMessage());
            }
        } else {
            AppUtil2.showToastRes(R.string.server_busy);
        }

    }

    @Override
    public void doInBackground() {
        Map mapParams = new HashMap<>();
        mapParams.put("cmtId",commentId);

        Map maps = new HashMap<>();
        maps.put("inCode", "50005");
        maps.put("tokenId", AppConfig.tokenId);
        maps.put("content",mapParams);
        try {
            String josnBody = HttpManager.postJson(fragment.getActivity(), maps);
            AppLog.debug("MyGoodsAppriseFragment","josnBody:"+josnBody);
            praiseResult = HttpManager.parseBean(josnBody,PraiseBan.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
