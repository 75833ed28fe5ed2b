/*
 * Starts LoadMoreTask one second after a pull, on a Handler bound to the thread that calls
 * onRefresh.
 */
package com.zx.traveler.huanxin.chatui.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

// ====== 下拉刷新加载更多消息
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ChatActivity activity;
    RefreshListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new LoadMoreTask(this), 1000);
    }
}
