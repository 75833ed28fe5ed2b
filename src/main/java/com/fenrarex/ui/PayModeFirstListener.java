/*
 * Makes the three check boxes behave as one choice: it checks the first, clears the other two and
 * records 1 in activity.pendingCount.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

class PayModeFirstListener implements OnClickListener {
    final OrderDetailActivity activity;
    private final CheckBox firstBox;
    private final CheckBox secondBox;
    private final CheckBox thirdBox;

    PayModeFirstListener(OrderDetailActivity activity, CheckBox firstBox, CheckBox secondBox, CheckBox thirdBox) {
        this.activity = activity;
        this.firstBox = firstBox;
        this.secondBox = secondBox;
        this.thirdBox = thirdBox;
    }

    public void onClick(View v) {
        this.firstBox.setChecked(true);
        this.secondBox.setChecked(false);
        this.thirdBox.setChecked(false);
        // PayModeSecondListener and PayModeThirdListener follow the same pattern and write 2 and
        // 3.
        activity.pendingCount = 1;
    }
}
