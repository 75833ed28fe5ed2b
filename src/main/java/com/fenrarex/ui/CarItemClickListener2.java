/*
 * Click handler for one car row. It opens SelectCarOrderActivity with that car's vehicle code,
 * plate number, link man and contact number plus the activity's sourceGoodsId, then closes the
 * confirm dialog.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

class CarItemClickListener2 implements View.OnClickListener {

    final SelectCarActivity activity;

    /**
     * Index into activity.carItems, fixed when the listener is built; if the list has shrunk below
     * it by click time, each get call throws.
     */
    private final int position;

    CarItemClickListener2(SelectCarActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SelectCarOrderActivity.class);
        intent.putExtra("vehicleCode", activity.carItems.get(position).getVehicleCode());
        intent.putExtra("goodsId", activity.sourceGoodsId);
        intent.putExtra("plateNumber", activity.carItems.get(position).getPlateNumber());
        intent.putExtra("linkMan", activity.carItems.get(position).getLinkMan());
        intent.putExtra("contactNumber", activity.carItems.get(position).getContactNumber());
        activity.startActivity(intent);
        activity.confirmDialog.dismiss();
    }
}
