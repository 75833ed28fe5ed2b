/*
 * Loads one page of bids for the goods source goodsSourceId, using request code 50012 and the
 * activity's pageNumber, and merges the result into SelectBidActivity.bidItems. The background
 * step stores the parsed reply. onSuccess copies hasNext into hasMore, adds the items at the back
 * or the front depending on page, and calls refreshBidList. Failures instead set pageState and
 * call onComplete.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.bean.SelectBidBean;
import com.zx.traveler.bean.SelectBidContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SelectBidRequestTask extends BackgroundTask
{
    final SelectBidActivity outerActivity;

    private SelectBidBean response;
    // 0 appends the loaded items, any other value puts them at the front
    private final int page;

    SelectBidRequestTask(SelectBidActivity activity, Context context, int page)
    {
        super(context);
        outerActivity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess() {
        if (response != null) {
            if (response.getStatus() == 200) {
                if (response.getContent() != null) {
                    outerActivity.hasMore = response.getContent().isHasNext();
                    // totalNum, not the number of returned items, decides whether anything is
                    // merged.
                    if (response.getContent().getTotalNum() > 0) {
                        List<SelectBidContentItemBean> contentItemBeans = response.getContent().getItems();
                        // page 0 appends the items in server order after the existing ones.
                        if (page == 0) {
                            outerActivity.bidItems.addAll(response.getContent().getItems());
                        } else {
                            // Each item goes in with addFirst, which reverses the page: items a,
                            // b, c end up as c, b, a ahead of the old list.
                            for (SelectBidContentItemBean selectBidContentItemBean : contentItemBeans) {
                                outerActivity.bidItems.addFirst(selectBidContentItemBean);
                            }
                        }
                    }
                    // A 200 reply with content calls refreshBidList even when nothing was merged;
                    // a 200 without content does nothing further.
                    outerActivity.refreshBidList();
                }
            } else if(response.getStatus() == 403 || response.getStatus() == 505) {
                // Statuses 403 and 505 rerun PushInitializer.init and set the page state without
                // a toast.
                PushInitializer.init(outerActivity);
                // pageState is 3 while bidItems is empty and 5 once it holds anything; the other
                // failure branches use the same rule.
                if (outerActivity.bidItems.size() == 0) {
                    outerActivity.pageState = 3;
                } else {
                    outerActivity.pageState = 5;
                }
                outerActivity.onComplete();
            } else {
                if (outerActivity.bidItems.size() == 0) {
                    outerActivity.pageState = 3;
                } else {
                    outerActivity.pageState = 5;
                }
                outerActivity.onComplete();
                // This branch shows the server message in a short toast (0 is Toast.LENGTH_SHORT),
                // then a second toast: the message again for 501, server_error for any other
                // status.
                Toast.makeText(outerActivity.getApplicationContext(), response.getMessage(), 0).show();
                if(response.getStatus() == 501) {
                    AppUtil2.showToast(response.getMessage(), outerActivity.getApplicationContext());
                } else {
                    AppUtil2.showToast(R.string.server_error, outerActivity.getApplicationContext());
                }
            }
        } else {
            // A null response, as left by a failed request, shows server_busy and then calls
            // onComplete.
            if (outerActivity.bidItems.size() == 0) {
                outerActivity.pageState = 3;
            } else {
                outerActivity.pageState = 5;
            }
            AppUtil2.showToast(R.string.server_busy, outerActivity.getApplicationContext());
            outerActivity.onComplete();
        }
    }

    @Override
    public void doInBackground()
    {
        Map content = new HashMap();
        content.put("goodsId", outerActivity.goodsSourceId);
        content.put("page", String.valueOf(outerActivity.pageNumber));
        Map request = new HashMap();
        request.put("inCode", "50012");
        request.put("tokenId", AppConfig.tokenId);
        request.put("content", content);
        try
        {
            String josnBody = HttpManager.postJson(outerActivity, request);
            AppLog.debug("SelectBidActivity", "josnBody:"+josnBody);
            response = HttpManager.parseBean(josnBody, SelectBidBean.class);
            return;
        } catch (Exception exception) {
            // Any exception from posting or parsing is printed and leaves response null.
            exception.printStackTrace();
        }
    }
}
