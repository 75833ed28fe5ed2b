/*
 * Handles taps on a row's action label by opening a goods search screen for that car source's
 * route, then closing the list. A status containing 求货中 with a match count of 0 opens
 * SearchGoodsAnswer2Activity, and a positive count opens SearchGoodsAnswerActivity. Both branches
 * pass the same extras. Any other status, including 已完成, does nothing.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zx.traveler.bean.MyCarSourceItem;
import com.zx.traveler.util.AppLog;

class MatchClickListener implements View.OnClickListener {
    private Intent intent;
    /**
     * Index into the activity's list, fixed when the row was bound.
     */
    private int position;
    final SelectMyCarSourceActivity activity;

    public MatchClickListener(final SelectMyCarSourceActivity activity, int myPosition) {
        this.activity = activity;
        position = myPosition;
    }

    public void onClick(View v) {
        AppLog.error("MyCarSourceActivity", "carSourceItems:" + activity.carSourceItems.size());
        // Read at click time; get throws IndexOutOfBoundsException if the list has shrunk below
        // the stored position.
        MyCarSourceItem carSourceItem1 = activity.carSourceItems.get(position);
        final String startProvince = carSourceItem1.getCsourceProvince();
        final String startCity = carSourceItem1.getCsourceRegion();
        String startCountry = carSourceItem1.getCsourceCounty();
        final String endProvince = carSourceItem1.getCdesProvince();
        final String endCity = carSourceItem1.getCdesRegion();
        String endCountry = carSourceItem1.getCdesCounty();
        // parseInt throws NumberFormatException on a non-numeric count, and && skips it when the
        // status does not match.
        if (carSourceItem1.getPubSts().contains("求货中") && Integer.parseInt(carSourceItem1.getMatchNum()) == 0) {// 查找货源
            AppLog.error("MyCarSourceActivity", "查找货源");
            // Province and city are required at both ends, while empty counties are still passed
            // on as extras.
            if (TextUtils.isEmpty(startProvince) || TextUtils.isEmpty(startCity) || TextUtils.isEmpty(endProvince) || TextUtils.isEmpty(endCity)) {
                Toast.makeText(activity.getApplicationContext(), "地址不完整，无法匹配！", Toast.LENGTH_SHORT).show();
            } else {
                intent = new Intent(activity, SearchGoodsAnswer2Activity.class);
                intent.putExtra("startProvince", startProvince);
                intent.putExtra("startCity", startCity);
                intent.putExtra("startCountry", startCountry);
                intent.putExtra("desProvince", endProvince);
                intent.putExtra("desCity", endCity);
                intent.putExtra("desCountry", endCountry);
                intent.putExtra("carSourceId", carSourceItem1.getCarSourceId());
                intent.putExtra("vehicleCode", carSourceItem1.getCarId());
                intent.putExtra("plateNumber", carSourceItem1.getPlateNumber());
                // A fixed marker extra whose value is its own key.
                intent.putExtra("CARSTATU", "CARSTATU");
                AppLog.error("MyCarSourceActivity", startProvince + "----" + startCity + "--" + "--" + startCountry + "------------------" + endProvince + "--" + endCity + "--" + endCountry);
                activity.startActivity(intent);
                // The list is refreshed and the activity is closed right after the launch, so
                // going back from the search screen does not return here.
                activity.adapter.notifyDataSetChanged();
                activity.finish();
            }
        }
        // A count of 0 and a count above 0 exclude each other, so at most one of the two branches
        // runs per tap, and a negative count runs neither.
        if (carSourceItem1.getPubSts().contains("求货中") && Integer.parseInt(carSourceItem1.getMatchNum()) > 0) {//匹配货源
            AppLog.error("MyCarSourceActivity", "匹配货源");
            if (TextUtils.isEmpty(startProvince) || TextUtils.isEmpty(startCity) || TextUtils.isEmpty(endProvince) || TextUtils.isEmpty(endCity)) {
                Toast.makeText(activity.getApplicationContext(), "地址不完整，无法匹配！", Toast.LENGTH_SHORT).show();
            } else {
                // Same extras as the zero-match branch, put in a different order.
                intent = new Intent(activity, SearchGoodsAnswerActivity.class);
                intent.putExtra("startProvince", startProvince);
                intent.putExtra("startCity", startCity);
                intent.putExtra("desProvince", endProvince);
                intent.putExtra("desCity", endCity);
                intent.putExtra("startCountry", startCountry);
                intent.putExtra("desCountry", endCountry);
                intent.putExtra("carSourceId", carSourceItem1.getCarSourceId());
                intent.putExtra("vehicleCode", carSourceItem1.getCarId());
                intent.putExtra("plateNumber", carSourceItem1.getPlateNumber());
                intent.putExtra("CARSTATU", "CARSTATU");
                // Unlike the first branch, this log leaves out both counties.
                AppLog.error("MyCarSourceActivity", startProvince + "-------------------" + startCity + "--" + endProvince + "--" + endCity);
                activity.startActivity(intent);
                activity.adapter.notifyDataSetChanged();
                activity.finish();
            }
        }
    }
}
