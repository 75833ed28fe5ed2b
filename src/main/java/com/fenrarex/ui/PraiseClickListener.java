/*
 * Handles a tap on a review's praise icon. The item at the stored position decides, by its comment
 * id, whether the activity sends a praise or a toast says it was already praised.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppriseListContentItemBean;
import com.zx.traveler.util.AppUtil2;

/**
 * 对评价进行点赞
 */
class PraiseClickListener implements View.OnClickListener {
    private AppriseItemHolder holder;
    private int position;

    public PraiseClickListener(AppriseListActivity listActivity,
                               AppriseItemHolder _AppriseItemHolder, int position) {
        this.activity = listActivity;
        this.holder = _AppriseItemHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppriseListContentItemBean item = activity.items.get(position);
        long cmtId = item.getCmtId();
        // The long id is boxed for the contains check. position is resolved at click time, so
        // items must still hold that index.
        if (!activity.cmtIds.contains(cmtId)) {
            activity.rateComment(holder, item);
        } else {
            AppUtil2
                    .showToast(R.string.already_praised, AppUtil2.getContext());
        }
    }

    final AppriseListActivity activity;
}
