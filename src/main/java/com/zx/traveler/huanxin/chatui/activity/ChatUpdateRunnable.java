/*
 * Runnable that calls update on the chat activity's message adapter each time it runs.
 */
package com.zx.traveler.huanxin.chatui.activity;

class ChatUpdateRunnable implements Runnable {
    final ChatActivity activity;

    ChatUpdateRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.messageAdapter.update();
    }
}
