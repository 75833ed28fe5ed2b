/*
 * Runnable that, when run, tells the chat history activity's message fragment to reload its
 * conversation list.
 */
package com.zx.traveler.huanxin.chatui.activity;

class ChatHistoryRefreshRunnable implements Runnable {

    final ChatHistoryActivity activity;

    ChatHistoryRefreshRunnable(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.messageFragment.refresh();
    }
}
