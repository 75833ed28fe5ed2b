/*
 * Launches SearchGoodsAnswerActivity to find goods for the car source at a row position, after
 * checking that both addresses have a province and a region. On success it sends the six address
 * parts, carSourceId, vehicle code and plate number as extras. It then refreshes the adapter and
 * finishes MyCarSourceActivity.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zx.traveler.bean.MyCarSourceItem;
import com.zx.traveler.util.AppLog;

class SearchGoodsClickListener implements View.OnClickListener {

    private Intent intent;
    final MyCarSourceActivity activity;
    private int position;

    public SearchGoodsClickListener(MyCarSourceActivity paramMyCarSourceActivity, int paramInt) {
        this.activity = paramMyCarSourceActivity;
        this.position = paramInt;
    }

    @Override
    public void onClick(View paramView) {
        MyCarSourceItem item = this.activity.sourceItems.get(this.position);
        String sProvince = item.getCsourceProvince();
        String sRegion = item.getCsourceRegion();
        String sCounty=item.getCsourceCounty();
        String dProvince = item.getCdesProvince();
        String dRegion = item.getCdesRegion();
        String dCounty=item.getCdesCounty();
        // Counties are optional. An item with start region "" shows the toast and returns without
        // launching.
        if (TextUtils.isEmpty(sProvince) || TextUtils.isEmpty(sRegion) || TextUtils.isEmpty(dProvince)
                || TextUtils.isEmpty(dRegion)) {
            // A duration of 0 equals Toast.LENGTH_SHORT.
            Toast.makeText(this.activity.getApplicationContext(), "地址不完整，无法匹配！", 0).show();
            return;
        }
        this.intent = new Intent(this.activity, SearchGoodsAnswerActivity.class);
        this.intent.putExtra("startProvince", sProvince);
        this.intent.putExtra("startCity", sRegion);
        this.intent.putExtra("desProvince", dProvince);
        this.intent.putExtra("desCity", dRegion);
        this.intent.putExtra("startCountry", sCounty);
        this.intent.putExtra("desCountry", dCounty);
        this.intent.putExtra("carSourceId", item.getCarSourceId());
        // vehicleCode is filled from the item's carId.
        this.intent.putExtra("vehicleCode", item.getCarId());
        this.intent.putExtra("plateNumber", item.getPlateNumber());
        this.intent.putExtra("CARSTATU", "CARSTATU");
        // Only the provinces and regions are logged, not the counties.
        AppLog.error("MyCarSourceActivity", new StringBuilder(String.valueOf(sProvince)).append("-------------------").append(sRegion).append("--").append(dProvince).append("--").append(dRegion).toString());
        this.activity.startActivity(this.intent);
        this.activity.adapter.notifyDataSetChanged();
        // Finishing removes this list from the back stack, so going back from the search screen
        // does not return to it.
        this.activity.finish();
    }
}
