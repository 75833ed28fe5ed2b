/*
 * Click handler for a car row's selection area that routes the tap by the activity's current mode:
 * edit mode opens the car's editor, while delete and select modes open their dialogs.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.view.View;

class CarItemClickListener implements View.OnClickListener {
    final MyCarActivity activity;
    private String vehicleCode;
    private int position;
    private CarViewHolder holder;
    private Context context;

    CarItemClickListener(MyCarActivity activity, int position, CarViewHolder holder, String vehicleCode, Context context) {
        this.activity = activity;
        this.position = position;
        this.holder = holder;
        this.vehicleCode = vehicleCode;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The position and code were captured when the row was bound; any other mode, such as
        // normal mode, makes the tap do nothing.
        if (activity.mode == activity.EDIT_MODE) {
            activity.openEditCar(activity.carList.get(position));
        } else if (activity.mode == activity.DELETE_MODE) {
            activity.showDeleteDialog(context, position, vehicleCode);
        } else if (activity.mode == activity.SELECT_MODE) {
            activity.showSelectDialog(context, position, vehicleCode, holder);
        }
    }
}
