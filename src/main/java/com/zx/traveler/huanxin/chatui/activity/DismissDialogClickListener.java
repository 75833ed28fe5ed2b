/*
 * Click listener that dismisses the chat activity's clear dialog; the dialog must already exist
 * when the click arrives.
 */
package com.zx.traveler.huanxin.chatui.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final ChatActivity activity;

    DismissDialogClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.clearDialog.dismiss();
    }
}
