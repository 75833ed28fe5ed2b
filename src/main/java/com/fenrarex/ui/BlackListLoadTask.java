/*
 * Loads one page of blacklist entries for BlackListActivity. The constructor records the
 * activity's searchNo. doInBackground posts a request built from the search mode, the keyword and
 * the current pageIndex, then parses the reply. onSuccess drops the result if searchNo has moved
 * on; otherwise it appends rows to the activity's items, sets hasMore and pageState, and refreshes
 * the page and the adapter. A failed request or parse leaves the bean null, which onSuccess
 * reports as server busy.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.BlackListBean;
import com.zx.traveler.bean.BlackListContentItemBean;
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
 * 黑名单页面：加载黑名单列表的后台任务
 */
class BlackListLoadTask extends BackgroundTask {
    final BlackListActivity blackListActivity;
    private final String searchKeyword;
    /**
     * Snapshot of the activity's search counter, taken at construction and compared again in
     * onSuccess.
     */
    private final int searchNo;
    private BlackListBean blackListBean;

    BlackListLoadTask(final BlackListActivity blackListActivity, Context context, String searchKeyword) {
        super(context);
        this.blackListActivity = blackListActivity;
        this.searchKeyword = searchKeyword;
        this.searchNo = blackListActivity.searchNo;
    }

    // UI线程，解析数据结果
    @Override
    public void onSuccess() {
        // A newer search has cleared the list since this load started; its rows are not wanted.
        if (searchNo != blackListActivity.searchNo) {
            return;
        }
        if (blackListBean != null) {
            if (blackListBean.getStatus() == 200) {
                if (blackListBean.getContent() != null) {
                    //是否有下一页
                    blackListActivity.hasMore = blackListBean.getContent().isHasNext();
                    // Rows are appended, not replaced, so pages accumulate. A total of 0 adds
                    // nothing.
                    if (blackListBean.getContent().getTotalNum() > 0) {
                        // 获取黑名单的列表
                        List<BlackListContentItemBean> items = blackListBean.getContent().getItems();
                        if (items != null) {
                            blackListActivity.items.addAll(items);
                        }
                    }
                    // After a good reply, pageState 4 means the list is still empty and 5 means
                    // rows exist, from this page or earlier ones.
                    if (blackListActivity.items.size() == 0) {
                        //空白页面
                        blackListActivity.pageState = 4;
                    } else {
                        blackListActivity.pageState = 5;
                    }
                }
            } else if (blackListBean.getStatus() == 403 || blackListBean.getStatus() == 505) {
                // On 403 or 505 PushInitializer.init runs and pageState follows the error rule
                // below, but no toast is shown.
                PushInitializer.init(blackListActivity);
                if (blackListActivity.items.size() == 0) {
                    blackListActivity.pageState = 3;
                } else {
                    blackListActivity.pageState = 5;
                }
            } else {
                // Errors keep data already shown. With 10 rows loaded, a 500 reply gives pageState
                // 5 and a server_error toast; with no rows it gives 3.
                if (blackListActivity.items.size() == 0) {
                    //加载失败页面
                    blackListActivity.pageState = 3;
                } else {
                    // 加载数据页面
                    blackListActivity.pageState = 5;
                }
                // Only 501 shows the server's own message. Any other status uses the generic
                // server error text.
                if (blackListBean.getStatus() == 501) {
                    AppUtil2.showToast(blackListBean.getMessage(), blackListActivity.getApplicationContext());
                } else {
                    AppUtil2.showToast(R.string.server_error, blackListActivity.getApplicationContext());
                }
            }
        } else {
            if (blackListActivity.items.size() == 0) {
                //加载失败页面
                blackListActivity.pageState = 3;
            } else {
                // 加载数据页面
                blackListActivity.pageState = 5;
            }
            AppUtil2.showToast(R.string.server_busy, blackListActivity.getApplicationContext());
        }
        //更新页面
        blackListActivity.updatePageState();
        //更新数据
        blackListActivity.adapter.notifyDataSetChanged();

    }

    // 后台异步线程
    @Override
    public void doInBackground() {
        // 获取请求参数，并添加至请求map中，并添加head
        Map<String, Object> map = new HashMap<String, Object>();
        // isPhone wins if both flags are set. When neither is set, both keys are sent empty and
        // the keyword is not used.
        if (blackListActivity.isPhone) {
            map.put("mobilePhone", searchKeyword);
        } else if (blackListActivity.isPlate) {
            map.put("plateNumber", searchKeyword);
        } else {
            map.put("mobilePhone", "");
            map.put("plateNumber", "");
        }
        //进行第几页
        map.put("page", blackListActivity.pageIndex);
        //一页几条数据
        map.put("count", 5);
        Map<String, Object> head2 = new HashMap<String, Object>();
        // In the envelope, inCode names the server interface, tokenId carries the session token
        // and content holds the parameters.
        head2.put("inCode", "190019");
        head2.put("tokenId", AppConfig.tokenId);
        head2.put("content", (Object) map);
        try {
            // 请求网络，并处理异常
            String josnBody = HttpManager.postJson(blackListActivity, head2);
            AppLog.debug("BlackListActivity", "josnBody:" + josnBody);
            blackListBean = HttpManager.fromJson(josnBody, BlackListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
