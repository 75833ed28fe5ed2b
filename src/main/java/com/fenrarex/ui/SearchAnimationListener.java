/*
 * When an animation starts, a new Timer runs DelayedUiTask 500 ms later, which posts
 * RefreshUiRunnable to the UI thread; nothing happens when the animation ends.
 */
package com.fenrarex.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.Timer;

class SearchAnimationListener extends AnimatorListenerAdapter {

    final SearchMode_IndexActivity outerActivity;

    SearchAnimationListener(SearchMode_IndexActivity activity) {
        outerActivity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {
        new Timer().schedule(new DelayedUiTask(this), 500L);
    }
}
