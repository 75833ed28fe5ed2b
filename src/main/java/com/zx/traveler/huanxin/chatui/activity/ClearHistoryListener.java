/*
 * OK handler of the clear-history dialog: it dismisses the dialog, clears the SDK conversation
 * with the current peer, then refreshes the adapter to redraw the list.
 */
package com.zx.traveler.huanxin.chatui.activity;

import android.view.View;

import com.easemob.chat.EMChatManager;

class ClearHistoryListener implements View.OnClickListener {

    final ChatActivity activity;
    ClearHistoryListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 清除与当前聊天对象的所有聊天记录
        activity.clearDialog.dismiss();
        EMChatManager.getInstance().clearConversation(activity.username);

        activity.messageAdapter.refresh();
    }
}
