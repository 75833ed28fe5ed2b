/*
 * Click handler for a car row's certification button. If the car's status is "2" it shows a toast,
 * otherwise it opens the certification screen with that car's details.
 */
package com.zx.traveler.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zx.traveler.bean.CarItemBean;
import com.fenrarex.ui.MyCarCertificationActivity;

class CertifyClickListener implements View.OnClickListener {

    /**
     * parent.parent reaches the fragment, which supplies the context and starts the activity.
     */
    final CarListAdapter parent;

    private final String veritySts;
    private final CarItemBean carItem;


    CertifyClickListener(CarListAdapter parent, String veritySts, CarItemBean carItem) {
        this.parent = parent;
        this.veritySts = veritySts;
        this.carItem = carItem;
    }

    @Override
    public void onClick(View v) {
        // Status "2" only shows a toast, so a second certification is never started from this
        // button.
        if ("2".equals(veritySts)) {
            Toast.makeText(parent.parent.getActivity(), "正在认证中!",
                    Toast.LENGTH_SHORT).show();
        } else {
            Intent carIntent = new Intent(parent.parent.getActivity(),
                    MyCarCertificationActivity.class);
            carIntent.putExtra("vehicleCode", carItem.getVehicleCode());
            carIntent.putExtra("isIdentification", true);
            carIntent.putExtra("plateNumber", carItem.getPlateNumber());
            carIntent.putExtra("vehicleType", carItem.getVehicleType());
            carIntent.putExtra("vehicleTrailer", carItem.getVehicleTrailer());
            carIntent.putExtra("vehicleLength", carItem.getVehicleLength());
            carIntent.putExtra("vehicleLoad", carItem.getVehicleLoad());
            carIntent.putExtra("contactNumber", carItem.getContactNumber());
            carIntent.putExtra("linkman", carItem.getLinkMan());
            carIntent.putExtra("lightGoodsSquare",
                    carItem.getLightGoodsSquare());
            carIntent
                    .putExtra("driLicenseUrl", carItem.getDriLicenseUrl());
            carIntent.putExtra("vehiclepicture", carItem.getVehiclepicture());
            // The detail request code is reused here, so AuthenCarsFragment.onActivityResult
            // reloads page 1 when certification returns.
            parent.parent.startActivityForResult(carIntent,
                    AuthenCarsFragment.carDetailRequestCode);
        }
    }

}
