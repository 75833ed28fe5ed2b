/*
 * Consumes only ACTION_MOVE by returning true, so moves never reach the view's own handling, while
 * downs, ups and other actions pass through.
 */
package com.fenrarex.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 车源首页：拦截滑动触摸事件
 */
class CarIndexTouchListener implements View.OnTouchListener {
    final CarIndexAcvitivy carIndexActivity;
    CarIndexTouchListener(final CarIndexAcvitivy carIndexActivity){
        this.carIndexActivity = carIndexActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean flag = false;
        // 仅消费滑动事件
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                flag = true;
                break;
        }
        return flag;
    }
}
