/*
 * Confirm button of the select dialog: it copies the chosen car's fields into the activity, stores
 * its plate number and code in shared preferences, and returns them to the caller in a result
 * intent before finishing the activity.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.CarItemBean;
import com.zx.traveler.util.AppLog;

class SelectCarClickListener implements View.OnClickListener {
    final MyCarActivity activity;
    private String lightGoodsSquare;
    private final Dialog dialog;
    private final CarViewHolder holder;
    private final String vehicleCode;
    private final int position;

    SelectCarClickListener(MyCarActivity activity, int i, CarViewHolder holder, String vehicleCode, Dialog dialog) {
        this.activity = activity;
        this.position = i;
        this.holder = holder;
        this.vehicleCode = vehicleCode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The position was captured at bind time, and the car is read from the list as it stands
        // at the moment of the click.
        CarItemBean car = activity.carList.get(position);
        activity.vehicleLength = car.getVehicleLength();
        activity.vehicleLoad = car.getVehicleLoad();
        String vehicleloadName = car.getVehicleloadName();
        activity.vehicleTrailer = car.getVehicleTrailer();
        activity.vehicleStatus = car.getVehicleStatus();
        activity.vehicleType = car.getVehicleType();
        lightGoodsSquare = car.getLightGoodsSquare();
        // Marks the row as selected just before the activity closes.
        holder.selectedIcon.setImageResource(R.drawable.img_selected);
        Intent intent = new Intent(activity, PublishCarSourceActivity.class);
        SharedPreferences.Editor editor = MyCarActivity.logisticPreferences.edit();
        editor.putString("carNumber", car.getPlateNumber());
        editor.putString("vehicleCode", car.getVehicleCode());
        // commit writes synchronously, so the plate number and code are saved before finish runs.
        editor.commit();
        // The plate number here comes from the row's trimmed text, not from the bean as in the
        // preferences above.
        intent.putExtra("carNumber", holder.carNumber.getText().toString().trim());
        intent.putExtra("vehicleLength", activity.vehicleLength);
        intent.putExtra("vehicleLoad", activity.vehicleLoad);
        intent.putExtra("vehicleLoadName", vehicleloadName);

        intent.putExtra("vehicleTrailer", activity.vehicleTrailer);
        intent.putExtra("vehicleStatus", activity.vehicleStatus);
        intent.putExtra("vehicleType", activity.vehicleType);
        intent.putExtra("vehicleCode", vehicleCode);
        intent.putExtra("lightGoodsSquare", lightGoodsSquare);
        intent.putExtra("linkMan", car.getLinkMan());
        intent.putExtra("contactNumber", car.getContactNumber());
        AppLog.error("MyCarActivity", "vehicleLength----------"
                + activity.vehicleLength);
        dialog.dismiss();
        // The intent is returned with result code 1, and the dialog is dismissed before finish.
        activity.setResult(1, intent);
        activity.finish();

    }
}
