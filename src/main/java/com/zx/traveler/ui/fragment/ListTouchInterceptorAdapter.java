package com.zx.traveler.ui.fragment;

import android.view.MotionEvent;

import com.fenrarex.ui.ConsumeTouchListener;

/**
 * Forwards touch events to the fragment; the boolean comes straight from onSlideTouch.
 */
class ListTouchInterceptorAdapter implements ConsumeTouchListener {
    final SearchGoodsFragment owner;

    ListTouchInterceptorAdapter(SearchGoodsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean consumeTouch(MotionEvent event) {
        return owner.onSlideTouch(event);
    }
}
