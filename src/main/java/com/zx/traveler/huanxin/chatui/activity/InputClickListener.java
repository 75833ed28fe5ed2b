/*
 * Tapping the input field marks the input bar active, closes the expression panel and resets the
 * emoticon icons to their closed state.
 */
package com.zx.traveler.huanxin.chatui.activity;

import android.view.View;

import com.zx.traveler.R;

class InputClickListener implements View.OnClickListener {

    final ChatActivity activity;

    InputClickListener(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editTextLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
        activity.moreView.setVisibility(View.GONE);
        activity.emoticonsNormal.setVisibility(View.VISIBLE);
        activity.emoticonsChecked.setVisibility(View.INVISIBLE);
        activity.faceContainer.setVisibility(View.GONE);



    }
}
