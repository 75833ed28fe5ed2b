/*
 * Touch listener that hides the keyboard, the more panel and the face container in the chat
 * activity, and shows the normal emoticon icon instead of the checked one.
 */
package com.zx.traveler.huanxin.chatui.activity;

import android.view.MotionEvent;
import android.view.View;

class HidePanelsTouchListener implements View.OnTouchListener {

    final ChatActivity activity;

    HidePanelsTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        activity.moreView.setVisibility(View.GONE);
        activity.emoticonsNormal.setVisibility(View.VISIBLE);
        activity.emoticonsChecked.setVisibility(View.INVISIBLE);
        activity.faceContainer.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
