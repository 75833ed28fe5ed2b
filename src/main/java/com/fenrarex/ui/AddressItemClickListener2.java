/*
 * Handles taps on an address row's icon or container, acting on the bean at the stored position
 * according to the activity's mode. Delete mode passes the position to showDeleteDialog. Edit mode
 * opens addAddressActivity with the address parts, position and road code. Normal mode only logs
 * the road code.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.SelectCarContentItemBean;
import com.zx.traveler.util.AppLog;

class AddressItemClickListener2 implements View.OnClickListener {
    final CommonUseAddressActivity activity;
    private AddressViewHolder2 holder;
    private int position;
    private long roadCode;

    public AddressItemClickListener2(CommonUseAddressActivity commonUseAddressActivity,
                                     AddressViewHolder2 paramViewHolder,
                                     int position) {
        activity = commonUseAddressActivity;
        this.holder = paramViewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The bean is looked up when the tap happens, so the stored position must still be a valid
        // index into addressItems at that point.
        SelectCarContentItemBean bean = activity.addressItems
                .get(position);
        roadCode = bean.getRoadCode();
        AppLog.error("CommonUseAddressActivity",
                "roadCode------------" + roadCode);
        if (activity.mode == activity.modeDelete) {
            activity.showDeleteDialog(position);
        } else if (activity.mode == activity.modeEdit) {

            String editProvinceName = bean.getSourceProvinceName();
            String editCityName = bean.getSourceRegionName();
            String editCountyName = bean.getSourceCountyName();
            String editRoadDetail = bean.getRoadDel();

            Intent intent = new Intent(activity, addAddressActivity.class);
            intent.putExtra("currentState", "EDITADDRESS");
            intent.putExtra("provinceName", editProvinceName);
            intent.putExtra("cityName", editCityName);
            intent.putExtra("countyName", editCountyName);
            intent.putExtra("roadDel", editRoadDetail);
            intent.putExtra("position", position);
            intent.putExtra("roadCode", roadCode);
            // Request code 100 routes the edit screen's result back to this activity; the position
            // and roadCode extras identify the entry being edited.
            activity.startActivityForResult(intent, 100);

            AppLog.error("TAG", "position------" + position);

        }

    }

}
