/*
 * Switches the activity's ViewPager to the page index fixed when this listener was created.
 */
package com.fenrarex.ui;

import android.view.View;

public class GuaranteeTabClickListener implements View.OnClickListener {
    private int pageIndex = 0;
    final GuaranteeActivity activity;

    public GuaranteeTabClickListener(GuaranteeActivity activity, int index) {
        this.activity = activity;
        pageIndex = index;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(pageIndex);
    }
}
