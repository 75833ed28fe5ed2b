/*
 * Dialog button handler that quits the app: it clears the static updateChecking flag and resets
 * the update state before AppUtil2.exitApp closes the application.
 */
package com.fenrarex.ui;

import android.content.DialogInterface;

import com.zx.traveler.util.AppUtil2;

class ExitClickListener2 implements DialogInterface.OnClickListener {//退出系统点击事件
    final SystemSetActivity activity;

    ExitClickListener2(SystemSetActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SystemSetActivity.updateChecking = false;
        activity.resetUpdateState(false);
        AppUtil2.exitApp(activity);
    }
}
