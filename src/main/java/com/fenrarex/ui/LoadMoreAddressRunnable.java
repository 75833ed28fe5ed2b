/*
 * Handles a load-more gesture on the address screen. While the server reports more pages it
 * requests another one in mode 1; otherwise it shows a no-more toast. Either way it ends the
 * load-more indicator.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

/**
 * 下拉加载更多  地址界面在 UI 线程中执行的代码
 */
class LoadMoreAddressRunnable implements Runnable {
    final CommonUseAddressActivity activity;

    LoadMoreAddressRunnable(CommonUseAddressActivity addressActivity) {
        activity = addressActivity;
    }

    @Override
    public void run() {
        if (activity.enabled) {
            activity.loadAddresses(1);
        } else {
            AppUtil2.showToast("没有了",
                    activity);
        }
        activity.pullToRefresh.finishLoadMore();
    }
}
