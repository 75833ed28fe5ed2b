/*
 * Reloads AccountRecordActivity's records from the start. It clears the loaded expense items, sets
 * pageIndex to 1, loads again, then tells refreshView the refresh is complete.
 */
package com.fenrarex.ui;

class RefreshRunnable2 implements Runnable {
    final AccountRecordActivity activity;

    RefreshRunnable2(AccountRecordActivity accountRecordActivity) {
        this.activity = accountRecordActivity;
    }

    @Override
    public void run() {
        if (this.activity.expenseItems != null && this.activity.expenseItems.size() > 0) {
            this.activity.expenseItems.clear();
        }
        this.activity.pageIndex = 1;
        this.activity.loadRecords(null);
        this.activity.refreshView.onRefreshComplete();
    }
}
