/*
 * Reacts only to the start of an index-page animation. It schedules IndexDelayedTask on a new
 * Timer to run 500 ms later, and that task then refreshes the index screen on the UI thread.
 */
package com.fenrarex.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.Timer;

/**
 * 首页动画监听器
 */
class IndexAnimationListener extends AnimatorListenerAdapter {
    final CarIndexAcvitivy activity;

    IndexAnimationListener(CarIndexAcvitivy carIndexAcvitivy) {
        activity = carIndexAcvitivy;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {

        final Timer timer = new Timer();
        timer.schedule(new IndexDelayedTask(this), 500);

    }

}
