/*
 * Ties SelectCarOrderActivity's submit control to a checkbox. Checked makes submitText clickable
 * at full opacity; unchecked makes it unclickable at half opacity. Clickability and look therefore
 * always change together.
 */
package com.fenrarex.ui;

import android.widget.CompoundButton;

class OrderCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final SelectCarOrderActivity activity;

    OrderCheckedChangeListener(SelectCarOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.submitText.setClickable(true);
            activity.submitText.setAlpha(1);
        } else {
            activity.submitText.setClickable(false);
            activity.submitText.setAlpha(0.5f);
        }
    }

}
