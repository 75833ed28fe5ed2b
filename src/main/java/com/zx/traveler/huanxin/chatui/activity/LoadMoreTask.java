/*
 * Loads an older page of messages when pull-to-refresh fires, reading and updating ChatActivity's
 * fields through the RefreshListener that posted it. It acts only when the list is scrolled to the
 * top, no load is flagged and more history is expected; otherwise it shows a no-more-messages
 * toast. Every path stops the refresh spinner.
 */
package com.zx.traveler.huanxin.chatui.activity;

import com.easemob.chat.EMMessage;
import com.zx.traveler.util.AppUtil2;

import java.util.List;

class LoadMoreTask implements Runnable {
    final RefreshListener refreshListener;

    LoadMoreTask(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        if (refreshListener.activity.listView.getFirstVisiblePosition() == 0 && !refreshListener.activity.loadingMore
                && refreshListener.activity.hasMoreMessages) {
            List<EMMessage> messages;
            try {
                if (refreshListener.activity.chatType == 1) {
                    // Reads the 20 messages before the oldest one the adapter holds; any chatType
                    // other than 1 uses the group variant.
                    messages = refreshListener.activity.conversation.loadMoreMsgFromDB(refreshListener.activity.messageAdapter
                            .getMessageAt(0).getMsgId(), 20);
                } else {
                    messages = refreshListener.activity.conversation.loadMoreGroupMsgFromDB(refreshListener.activity.messageAdapter
                            .getMessageAt(0).getMsgId(), 20);
                }

            } catch (Exception e1) {
                // On failure the spinner stops and the flags stay as they were.
                refreshListener.activity.swipeRefreshLayout.setRefreshing(false);
                return;
            }
            if (messages.size() > 0) {
                refreshListener.activity.messageAdapter.notifyDataSetChanged();
                // Example: 12 loaded messages give refreshPosition(11), and because 12 is fewer
                // than 20, hasMoreMessages is cleared.
                refreshListener.activity.messageAdapter.refreshPosition(messages.size() - 1);
                if (messages.size() != 20) {
                    refreshListener.activity.hasMoreMessages = false;
                }
            } else {
                refreshListener.activity.hasMoreMessages = false;
            }
            refreshListener.activity.loadingMore = false;

        } else {
            AppUtil2.showToast("没有更多消息", AppUtil2.getContext());
        }
        refreshListener.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
