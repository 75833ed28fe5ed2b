/*
 * Timer job that leaves PropagandaPageActivity for SearchMode_IndexActivity, reusing the given
 * intent, and then finishes the page.
 */
package com.fenrarex.ui;

import android.content.Intent;

import java.util.TimerTask;

class RedirectTimerTask extends TimerTask {
    final PropagandaPageActivity activity;
    private final Intent intent;

    RedirectTimerTask(PropagandaPageActivity propagandaPageActivity, Intent intent) {
        this.activity = propagandaPageActivity;
        this.intent = intent;
    }

    @Override
    public void run() {
        // hasJumped makes the jump happen at most once and skips it if another path has already
        // set the flag.
        if (!this.activity.hasJumped) {
            this.activity.hasJumped = true;
            this.intent.setClass(this.activity, SearchMode_IndexActivity.class);
            this.activity.startActivity(this.intent);
            this.activity.finish();
        }
    }
}
