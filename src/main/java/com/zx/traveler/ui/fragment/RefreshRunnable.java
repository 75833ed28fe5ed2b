/*
 * Runs about one second after a header pull. Like LoadMoreRunnable, it asks for the next page when
 * hasNext is set, otherwise shows a toast, and then resets the header.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

/**
 * 加载下一页并结束头部刷新
 */
class RefreshRunnable implements Runnable{
    final MyAttentionFindFragment fragment;

    RefreshRunnable(MyAttentionFindFragment fragment) {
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
        fragment.refreshView.resetHeader();
    }
}
