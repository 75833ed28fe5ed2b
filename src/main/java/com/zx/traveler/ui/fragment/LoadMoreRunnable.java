/*
 * Runs about one second after a footer pull. When the last reply set hasNext, it bumps page (for
 * example 1 to 2) and loads, and the load task appends the new rows; otherwise it shows a toast.
 * The footer is reset in both cases.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

/**
 * 加载更多消息
 */
class LoadMoreRunnable implements Runnable {
    final MyAttentionFindFragment fragment;

    LoadMoreRunnable(MyAttentionFindFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.hasNext) {
            fragment.page++;
            fragment.loadData();
        } else {
            AppUtil2.showToast("没有数据了！",AppUtil2.getContext());
        }
        fragment.refreshView.resetFooter();
    }
}
