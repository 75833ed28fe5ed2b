/*
 * Makes the third of three check boxes the only checked one and records choice 3 in the activity's
 * pendingCount. RoleSubmitStatusListener reads that field and requires a non-zero value before it
 * submits.
 */
package com.fenrarex.ui;

import android.view.View;
import android.widget.CheckBox;

/**
 * 选择第三个担责方的点击监听器
 */
class ThirdRoleSelectListener implements View.OnClickListener {

    private final CheckBox firstBox, secondBox, thirdBox;
    final MyOrderActivity orderActivity;

    ThirdRoleSelectListener(MyOrderActivity activity, CheckBox first, CheckBox second,
            CheckBox third){
        super();
        orderActivity = activity;
        firstBox = first;
        secondBox = second;
        thirdBox = third;
    }

    @Override
    public void onClick(View v) {
        firstBox.setChecked(false);
        secondBox.setChecked(false);
        thirdBox.setChecked(true);
        orderActivity.pendingCount = 3;
    }
}
