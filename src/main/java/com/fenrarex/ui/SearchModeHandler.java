/*
 * Message handler for SearchMode_IndexActivity that dispatches on msg.what. Message 520 starts a
 * countdown, 0 may write a login preference, and 4 fills four time labels. Any other code is
 * ignored.
 */
package com.fenrarex.ui;

import android.os.Handler;
import android.os.Message;

import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.ValidateUtil;

/**
 * 搜索首页消息处理
 *
 */
class SearchModeHandler extends Handler {

    final SearchMode_IndexActivity activity;

    SearchModeHandler(SearchMode_IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 520:
                // msg.obj must be a String or null; any other type throws ClassCastException here.
                String content = (String) msg.obj;
                if (!ValidateUtil.isBlank(content)) {
                    activity.startCountdown(content);
                }
                break;
            case 0:
                if ((activity.loadingDialog == null) || !activity.loadingDialog.isShowing()) {
                    // IS_NOTFIRST is written as -1 only when there is no loading dialog or it is
                    // not showing.
                    activity.loginPrefs.putInt("IS_NOTFIRST", -1);
                }
                break;
            case 4:
                String text = (String) msg.obj;
                AppLog.error(SearchMode_IndexActivity.TAG, text);
                // Expects text like "1|02|03|04", split on a literal pipe into days, hours,
                // minutes and seconds; fewer than four parts throws
                // ArrayIndexOutOfBoundsException.
                String[] parts = text.split("\\|");
                activity.daysText.setText(parts[0]);
                activity.hoursText.setText(parts[1]);
                activity.minutesText.setText(parts[2]);
                activity.secondsText.setText(parts[3]);
                break;
            default:
                break;
        }
    }
}
