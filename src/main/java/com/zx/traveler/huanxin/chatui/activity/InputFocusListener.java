/*
 * Switches the input bar background between its active and normal drawables as the edit text gains
 * or loses focus.
 */
package com.zx.traveler.huanxin.chatui.activity;

import android.view.View;

import com.zx.traveler.R;

class InputFocusListener implements View.OnFocusChangeListener {

    final ChatActivity activity;
    InputFocusListener(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.editTextLayout.setBackgroundResource(R.drawable.input_bar_bg_active);

        } else {
            activity.editTextLayout.setBackgroundResource(R.drawable.input_bar_bg_normal);
        }

    }
}
