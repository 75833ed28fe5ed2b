/*
 * Clears the chosen responsible party by setting pendingCount to 0 and closes the dialog. A later
 * submit through RoleSubmitStatusListener will then ask for a choice again.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

/**
 * 重置担责方选项的监听器
 */
class RoleResetListener implements View.OnClickListener {

    final MyOrderActivity orderActivity;
    private final Dialog dialog;

    RoleResetListener(MyOrderActivity activity, Dialog shownDialog){
        super();
        orderActivity = activity;
        dialog = shownDialog;
    }

    @Override
    public void onClick(View v) {
        orderActivity.pendingCount = 0;
        dialog.dismiss();
    }
}
