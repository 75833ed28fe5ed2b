/*
 * Handles a tap on a car row's authentication button: while verification is in progress it only
 * shows a toast, otherwise it opens MyCarCertificationActivity with the car's details filled in.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zx.traveler.bean.CarItemBean;

class CertificationClickListener implements View.OnClickListener {
    final CarListAdapter adapter;
    private final CarItemBean bean;
    private final String verityStatus;

    CertificationClickListener(CarListAdapter carListAdapter, String verityStatus, CarItemBean bean) {
        this.adapter=carListAdapter;
        this.verityStatus = verityStatus;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The status was captured when the row was bound, so it reflects the list as last loaded.
        if ("2".equals(verityStatus)) {
            Toast.makeText(adapter.activity, "正在认证中!", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(adapter.activity, MyCarCertificationActivity.class);
            intent.putExtra("vehicleCode", bean.getVehicleCode());
            // isIdentification is always true here, and the other extras copy the bean's fields so
            // the form opens already filled in.
            intent.putExtra("isIdentification", true);
            intent.putExtra("plateNumber", bean.getPlateNumber());
            intent.putExtra("vehicleType", bean.getVehicleType());
            intent.putExtra("vehicleTrailer", bean.getVehicleTrailer());
            intent.putExtra("vehicleLength", bean.getVehicleLength());
            intent.putExtra("vehicleLoad", bean.getVehicleLoad());
            intent.putExtra("contactNumber", bean.getContactNumber());
            intent.putExtra("linkman", bean.getLinkMan());
            intent.putExtra("lightGoodsSquare", bean.getLightGoodsSquare());
            intent.putExtra("driLicenseUrl", bean.getDriLicenseUrl());
            intent.putExtra("vehiclepicture", bean.getVehiclepicture());
            // Started for a result with REQUEST_CERTIFICATION so that the car list activity can
            // recognise when this screen returns.
            adapter.activity.startActivityForResult(intent, MyCarActivity.REQUEST_CERTIFICATION);
        }
    }
}
