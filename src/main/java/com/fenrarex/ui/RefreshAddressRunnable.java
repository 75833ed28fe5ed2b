/*
 * Handles a pull-to-refresh on the address screen. While the server reports more pages it reloads
 * in mode 0; otherwise it shows a no-more toast. Either way it ends the refresh indicator.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

/**
 * 刷新完成 地址界面在 UI 线程中执行的代码
 */
class RefreshAddressRunnable implements Runnable {
    final CommonUseAddressActivity activity;

    RefreshAddressRunnable(CommonUseAddressActivity addressActivity) {
        activity = addressActivity;
    }

    @Override
    public void run() {
        if (activity.enabled) {
            activity.loadAddresses(0);
        } else {
            AppUtil2.showToast("没有了",
                    activity);
        }
        activity.pullToRefresh.finishRefresh();
    }
}
