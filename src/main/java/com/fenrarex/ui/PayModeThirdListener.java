/*
 * Makes the three check boxes behave as one choice: it checks the third, clears the first two and
 * records 3 in activity.pendingCount.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

class PayModeThirdListener implements OnClickListener {
    final OrderDetailActivity activity;
    private final CheckBox firstBox;
    private final CheckBox secondBox;
    private final CheckBox thirdBox;

    PayModeThirdListener(OrderDetailActivity activity, CheckBox firstBox, CheckBox secondBox, CheckBox thirdBox) {
        this.activity = activity;
        this.firstBox = firstBox;
        this.secondBox = secondBox;
        this.thirdBox = thirdBox;
    }

    public void onClick(View v) {
        this.firstBox.setChecked(false);
        this.secondBox.setChecked(false);
        this.thirdBox.setChecked(true);
        // The sibling listeners write 1 and 2, so pendingCount always matches the box that was
        // checked last.
        activity.pendingCount = 3;
    }
}
