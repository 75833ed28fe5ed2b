/*
 * Requests one page of the user's complaints with inCode 190011 and merges the reply into the
 * owning ComplainFeedbackFragment. doInBackground posts the request with owner.pageNumber and
 * keeps the parsed ComplainListBean. onSuccess then updates owner.hasNext and owner.complaints,
 * sets owner.pageState and refreshes the views. A refreshMode of 0 appends the page to the list;
 * any other value replaces the list with it.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.ComplainListBean;
import com.zx.traveler.bean.ComplainListBean.ComplainListContentBean.ComplainListContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投诉列表
 */
class ComplainListLoader extends BackgroundTask {
    private final int appendMode;
    final ComplainFeedbackFragment owner;
    /**
     * Null when the post or the parsing throws; onSuccess then shows the server-busy toast.
     */
    private ComplainListBean response;

    ComplainListLoader(ComplainFeedbackFragment owner, Context context, int refreshMode) {
        super(context);
        this.owner = owner;
        appendMode = refreshMode;
    }

    @Override
    public void onSuccess() {
        if (response != null) {
            if (response.getStatus() == 200) {
                if (response.getContent() != null) {
                    // Read before the item-count check, so an empty last page still stops further
                    // paging.
                    owner.hasNext = response.getContent().isHasNext();
                    if (response.getContent().getTotalNum() > 0) {
                        List<ComplainListContentItemBean> restaurants = response.getContent().getItems();
                        // For example, page 2 requested by LoadMoreTask uses mode 0 and adds its
                        // items after those of page 1.
                        if (appendMode == 0) {
                            // 追加
                            owner.complaints.addAll(restaurants);
                        } else {
                            // 覆盖
                            owner.complaints.clear();
                            owner.complaints.addAll(restaurants);
                        }
                    }
                    // After a 200 reply the state is 4 only if the list ends up empty; otherwise
                    // it is 5.
                    if (owner.complaints.size() == 0) {
                        owner.pageState = 4;
                    } else {
                        owner.pageState = 5;
                    }
                    owner.updateVisibility();
                    owner.adapter.notifyDataSetChanged();
                }
            } else if (response.getStatus() == 403 || response.getStatus() == 505) { // 调用接口失败
                // Statuses 403 and 505 re-run PushInitializer.init and show no toast.
                PushInitializer.init(AppUtil2.getContext());
                if (owner.complaints.size() == 0) {
                    owner.pageState = 3;
                } else {
                    owner.pageState = 5;
                }
                owner.updateVisibility();
            } else {
                // Only 501, with the server's message, and 500, with a fixed string, show a toast;
                // any other status just updates the state.
                if (response.getStatus() == 501) {
                    AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                } else if (response.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }
                // A failure keeps a non-empty list visible as state 5; with no complaints, state 3
                // shows the error view for a retry.
                if (owner.complaints.size() == 0) {
                    owner.pageState = 3;
                } else {
                    owner.pageState = 5;
                }
                owner.updateVisibility();
            }
        } else {
            AppUtil2.showToast(AppUtil2.getString2(R.string.server_busy), AppUtil2.getContext());
            if (owner.complaints.size() == 0) {
                owner.pageState = 3;
            } else {
                owner.pageState = 5;
            }
            owner.updateVisibility();
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> req = new HashMap<String, Object>();
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppConfig.userId);
        // The page is sent as a string, so pageNumber 2 becomes "2".
        content.put("page", String.valueOf(owner.pageNumber));
        content.put("count", "10");
        req.put("inCode", "190011");
        req.put("tokenId", AppConfig.tokenId);
        req.put("content", content);

        String jsonBody;
        try {
            jsonBody = HttpManager.postJson(AppUtil2.getContext(), req);
            AppLog.debug("ComplainFeedBackFragment", "josnBody:" + jsonBody);
            response = HttpManager.parseJson(jsonBody, ComplainListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
