/*
 * On each timer run, until fragment.biddEnded turns true, it refreshes the countdown for the given
 * key. It then sends fragment.handler a message with what 1 and text "days|hours|minutes|seconds",
 * built from the fragment's strings. The constructor clears biddEnded, so a new task starts
 * active.
 */
package com.zx.traveler.ui.fragment;

import android.os.Message;

import java.util.TimerTask;

class ReportTask extends TimerTask{

    final SearchGoodsFragment fragment;
    String key;

    ReportTask(SearchGoodsFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
        fragment.biddEnded = false;
    }

    @Override
    public void run() {

        if (!fragment.biddEnded){
            fragment.updateCountdown(key);
            StringBuffer sb = new StringBuffer();
            sb.append(fragment.daysStr).append("|").append(fragment.hoursStr).append("|").append(fragment.minutesStr).append("|")
                    .append(fragment.secondsStr);
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = sb.toString();
            fragment.handler.sendMessage(msg);
        }
    }
}
