/*
 * Lets the owning fragment see dispatched touches by passing each MotionEvent to handleSwipe and
 * returning its answer unchanged.
 */
package com.zx.traveler.ui.fragment;

import android.view.MotionEvent;

import com.fenrarex.ui.DispatchTouchListener;

class CarsTouchInterceptorAdapter implements DispatchTouchListener {

    final SearchCarsFragment2 owner;

    CarsTouchInterceptorAdapter(SearchCarsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean dispatchTouch(MotionEvent event) {
        return owner.handleSwipe(event);
    }
}
