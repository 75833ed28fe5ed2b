/*
 * Handles a republish click for one row of MyCarSourceActivity. It reads the car source item at
 * the position fixed when the listener was built. If the start or destination province or city is
 * empty, it stops with a toast. Otherwise it copies the item's vehicle, contact, address and price
 * fields into extras and opens PublishCarSourceActivity. The item is looked up in sourceItems at
 * click time, so it is whatever currently sits at that index.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zx.traveler.bean.MyCarSourceItem;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.ValidateUtil;

/**
 * 重新发布车源监听
 *
 */
class CarSourceRepublishListener implements View.OnClickListener {
    final MyCarSourceActivity activity;
    /**
     * A new intent is built and stored here on every click that passes the address check.
     */
    private Intent intent;
    private int position;

    public CarSourceRepublishListener(MyCarSourceActivity myCarSourceActivity, int i) {
        activity = myCarSourceActivity;
        position = i;
    }


    @Override
    public void onClick(View view) {
        // 获取出发地和目的地
        MyCarSourceItem myCarSourceItem = activity.sourceItems.get(position);
        String csourceProvince = myCarSourceItem.getCsourceProvince();
        String csourceRegion = myCarSourceItem.getCsourceRegion();
        String csourceCounty = myCarSourceItem.getCsourceCounty();
        String cdesProvince = myCarSourceItem.getCdesProvince();
        String cdesRegion = myCarSourceItem.getCdesRegion();
        String cdesCounty = myCarSourceItem.getCdesCounty();
        // County values are not checked here, so an empty county still passes and is sent as
        // startCountry or desCountry.
        if (TextUtils.isEmpty(csourceProvince) || TextUtils.isEmpty(csourceRegion) || TextUtils.isEmpty(cdesProvince) || TextUtils.isEmpty(cdesRegion)) {
            Toast.makeText(
                    activity.getApplicationContext(),
                    "地址不完整，无法重新发布车源！",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // 跳转到发布车源界面
        intent = new Intent(activity, PublishCarSourceActivity.class);
        intent.putExtra("idleLoad", myCarSourceItem.getVehicleLoad());
        intent.putExtra("vehicleLength", myCarSourceItem.getVehicleLength());
        intent.putExtra("vehicleTrailer", myCarSourceItem.getVehicleTrailer());
        intent.putExtra("vehicleType", myCarSourceItem.getVehicleType());
        intent.putExtra("vehicleStatus", myCarSourceItem.getVehicleStatus());
        intent.putExtra("carSourceType", myCarSourceItem.getCarSourceType());
        intent.putExtra("plateNumber", myCarSourceItem.getPlateNumber());
        intent.putExtra("phoneNumber", myCarSourceItem.getBlinkPhone());
        intent.putExtra("linkMan", myCarSourceItem.getBlinkMan());
        intent.putExtra("lightGoodsSquare", myCarSourceItem.getLightGoodsSquare());
        intent.putExtra("PUBSTATE", "PUBSTATE"); // 发布车源状态
        // These two flags come from MyCarSourceActivity's static fields at click time, not from
        // the item.
        intent.putExtra("isFromMyCarSource", MyCarSourceActivity.forceReload);
        intent.putExtra("isTrue", MyCarSourceActivity.autoRefreshEnabled);
        intent.putExtra("startProvince", csourceProvince);//出发省级地址
        intent.putExtra("startCity", csourceRegion);//出发市级地址
        intent.putExtra("desProvince", cdesProvince);//目的省级地址
        intent.putExtra("desCity", cdesRegion);//目的市级地址
        intent.putExtra("startCountry", csourceCounty);//出发区级地址
        intent.putExtra("desCountry", cdesCounty);//目的区级地址
        intent.putExtra("startDetailAddress", myCarSourceItem.getSourcePlaceDtl());//出发地详细地址
        intent.putExtra("endDetailAddress", myCarSourceItem.getDesPlaceDtl());//目的地详细地址
        // The stored price is integer-divided by 100 and sent as text. For example "12345" becomes
        // "123" and "99" becomes "0". A blank price sends "0". A non-numeric value makes parseInt
        // throw NumberFormatException out of onClick.
        String priceLong = myCarSourceItem.getPriceLong();
        if (!ValidateUtil.isBlank(priceLong)) {
            intent.putExtra("priceLong", (new StringBuilder()).append(Integer.parseInt(priceLong) / 100).toString());
        } else {
            intent.putExtra("priceLong", "0");
        }
        intent.putExtra("addEdMan", myCarSourceItem.getAddEdMan());
        intent.putExtra("addEdTel", myCarSourceItem.getAddEdTel());
        // Both log lines go through AppLog.error: one with the destination detail address, one
        // with province, region and county joined.
        AppLog.error("MyCarSourceActivity", "endDetailAddress" + myCarSourceItem.getDesPlaceDtl());
        AppLog.error("MyCarSourceActivity", "desAddress" + (cdesProvince + cdesRegion + cdesCounty));
        activity.startActivity(intent);
    }
}
