/*
 * Runnable that calls refresh on the chat activity's message adapter each time it runs.
 */
package com.zx.traveler.huanxin.chatui.activity;

class ChatRefreshRunnable implements Runnable {
    final ChatActivity activity;

    ChatRefreshRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.messageAdapter.refresh();
    }
}
