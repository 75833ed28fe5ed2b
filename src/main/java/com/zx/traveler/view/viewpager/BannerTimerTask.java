/*
 * Runs on the Timer thread, advancing the shared currentIndex modulo the padded count and posting
 * it to the controller's handler so the page change happens on that handler's thread.
 */
package com.zx.traveler.view.viewpager;

import android.os.Message;

import java.util.TimerTask;

class BannerTimerTask  extends TimerTask{
    private final BannerController owner;
    BannerTimerTask(BannerController owner1) {
        super();
        owner = owner1;
    }
    @Override
    public void run() {
        synchronized (owner.pager) {
            owner.currentIndex = (owner.currentIndex+1)%owner.adapter.getCount();
            Message message = new Message();
            message.what = owner.currentIndex;
            owner.handler.sendMessage(message);
        }
    }
}
