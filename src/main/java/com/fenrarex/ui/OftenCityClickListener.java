/*
 * From the success dialog, opens OftenCityActivity and then dismisses the dialog; the add-car
 * activity is not finished and stays underneath.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

class OftenCityClickListener implements View.OnClickListener {
    final AddCarActivity activity;

    OftenCityClickListener(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OftenCityActivity.class);
        activity.startActivity(intent);
        activity.successDialog.dismiss();
    }
}
