/*
 * Confirm handler for deleting a car. It asks the activity to delete the code given at
 * construction, then closes the dialog it was built with.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

/**
 * 车辆详情页面：确认删除车辆的操作
 */
class CarDeleteConfirmListener implements View.OnClickListener {
    final CarDetailActivity carDetailActivity;
    private final String vehicleCode;
    private final Dialog dialog;
    CarDeleteConfirmListener(final CarDetailActivity carDetailActivity, String vehicleCode, Dialog dialog){
        this.carDetailActivity = carDetailActivity;
        this.vehicleCode = vehicleCode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        carDetailActivity.deleteVehicle(vehicleCode);
        // dialog消失
        dialog.dismiss();
    }
}
