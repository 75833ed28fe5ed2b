/*
 * Tab header click handler. Each instance is bound to one page index and switches the activity's
 * ViewPager to that page.
 */
package com.fenrarex.ui;

import android.view.View;

public class MyAttentionTabClickListener implements View.OnClickListener {
    public MyAttentionTabClickListener(MyAttentionActivity activity, int index) {
        this.activity = activity;
        this.tabIndex = 0;
        this.tabIndex = index;
    }

    @Override
    public void onClick(View view) {
        this.activity.viewPager.setCurrentItem(this.tabIndex);
    }

    private int tabIndex;
    final MyAttentionActivity activity;
}
