/*
 * Makes the first of three check boxes the only checked one and records choice 1 in the activity's
 * pendingCount. RoleSubmitStatusListener reads that field and requires a non-zero value before it
 * submits.
 */
package com.fenrarex.ui;

import android.view.View;
import android.widget.CheckBox;

/**
 * 选择第一个担责方的点击监听器
 */
class FirstRoleSelectListener implements View.OnClickListener {

    private final CheckBox firstBox, secondBox, thirdBox;
    final MyOrderActivity orderActivity;

    FirstRoleSelectListener(MyOrderActivity activity, CheckBox first, CheckBox second,
            CheckBox third){
        super();
        orderActivity = activity;
        firstBox = first;
        secondBox = second;
        thirdBox = third;
    }

    @Override
    public void onClick(View v) {
        firstBox.setChecked(true);
        secondBox.setChecked(false);
        thirdBox.setChecked(false);
        orderActivity.pendingCount = 1;
    }
}
