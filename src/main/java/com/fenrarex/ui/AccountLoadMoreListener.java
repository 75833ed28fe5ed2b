/*
 * Handles a tap on the "load more" row of an account record list. When the activity's isRefreshing
 * flag is set, it advances the page, shows the row's layout and asks the activity to load that
 * page. Otherwise it shows a "no more data" toast.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.util.AppUtil2;

class AccountLoadMoreListener implements View.OnClickListener {
    final AccountRecordActivity activity;
    private AccountRecordHolder item;

    AccountLoadMoreListener(AccountRecordActivity accountRecordActivity, AccountRecordHolder accountHolder) {
        this.activity = accountRecordActivity;
        this.item = accountHolder;
    }

    @Override
    public void onClick(View v) {
        // 加载更多
        if (activity.isRefreshing) {
            // Increment before loadRecords so the request reads the next page number, e.g. 1
            // becomes 2.
            activity.pageIndex++;

            item.itemLayout.setVisibility(View.VISIBLE);
            activity.loadRecords(item);

        } else {
            AppUtil2.showToast("没有数据了！", AppUtil2.getContext());
        }

        // Runs on both branches, so the date text is hidden after every tap.
        item.dateText.setVisibility(View.GONE);
    }
}
