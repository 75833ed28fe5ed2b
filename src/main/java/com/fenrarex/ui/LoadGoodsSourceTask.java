/*
 * Loads one page of goods sources for RecommendedSourceActivity and merges it into the screen. The
 * background step posts request code 50008 for page currentPage, ten rows, owner userId and pubSts
 * 0, and keeps the parsed reply in response. onSuccess then appends the items to goodsList, stores
 * the has-next flag in isRefreshing, sets pageState and refreshes the state views and the adapter.
 * Items are only appended here, never replaced.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.SearchAnswerGoodsBean;
import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LoadGoodsSourceTask extends BackgroundTask {

    final RecommendedSourceActivity outerActivity;

    private SearchAnswerGoodsBean response;

    LoadGoodsSourceTask(RecommendedSourceActivity outerActivity, Context context) {
        super(context);
        this.outerActivity = outerActivity;
    }

    @Override
    public void onSuccess()
    {
        if (response != null) {
            if (response.status == 200) {
                if (response.getContent() != null) {
                    // isRefreshing receives hasNext; LoadMoreStartRunnable and
                    // LoadMoreFinishRunnable read it to decide whether another page is requested.
                    outerActivity.isRefreshing = response.getContent().isHasNext();
                    // Items are added only when numRows is positive and the item list is non-null.
                    if (response.getContent().getNumRows() > 0) {
                        List<SearchAnswerGoodsContentItemBean> items = response.getContent().getItems();
                        if(items != null) {
                            outerActivity.goodsList.addAll(items);
                        }
                    }
                    // 判断是否有数据
                    if(outerActivity.goodsList.size() == 0) {
                        // pageState follows the whole accumulated list, not this page: 4 while it
                        // is still empty, 5 otherwise. Example: page 2 returning no rows after
                        // page 1 gave 10 still sets 5.
                        outerActivity.pageState = 4;
                    } else {
                        outerActivity.pageState = 5;
                    }
                    // A 200 reply without content skips both updates, leaving pageState as it was.
                    outerActivity.updateStateViews();
                    outerActivity.adapter.notifyDataSetChanged();
                }
            } else if(response.getStatus() == 403 || response.getStatus() == 505) {
                // Statuses 403 and 505 rerun PushInitializer.init and set the page state as any
                // other status does.
                PushInitializer.init(AppUtil2.getContext());
                outerActivity.pageState = 5;
                outerActivity.updateStateViews();
            } else {
                // Only 501 shows the server's own message and 500 the server_error text; other
                // statuses update the state without a toast.
                if (this.response.getStatus() == 501) {
                    AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                } else if (this.response.getStatus() == 500) {
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }
                outerActivity.pageState = 5;
                outerActivity.updateStateViews();
            }
        } else {
            // A null response, including one left by an exception during the request, shows
            // server_busy and sets pageState 3.
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
            outerActivity.pageState = 3;
            outerActivity.updateStateViews();
        }
    }

    @Override
    public void doInBackground() {
        Map content = new HashMap();
        content.put("page", String.valueOf(outerActivity.currentPage));
        content.put("count", "10");
        content.put("ownId", AppConfig.userId);
        content.put("pubSts", Integer.valueOf(0));
        Map request = new HashMap();
        request.put("inCode", "50008");
        request.put("tokenId", AppConfig.tokenId);
        request.put("content", content);
        try{
            String josnBody = HttpManager.postJson(outerActivity, request);
            AppLog.debug("RecommendedSourceActivity", "josnBody:"+josnBody);
            response = HttpManager.parseBean(josnBody, SearchAnswerGoodsBean.class);
        } catch (Exception exception) {
            // A failed post or parse is printed and leaves response null.
            exception.printStackTrace();
        }
    }
}
