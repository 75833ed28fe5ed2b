/*
 * Reopens a car source for publishing. On click it copies the fields of one car detail item into
 * an Intent for PublishCarSourceActivity, starts it from the host activity and dismisses the
 * dialog. The host activity and the order activity are separate references, and only the host
 * builds and starts the Intent.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.CarDetailContentItemBean;
import com.zx.traveler.util.ValidateUtil;

/**
 * 重新发起车源按钮的监听器
 */
class ReissueCarSourceListener implements View.OnClickListener {

    private final Activity activity;
    private final CarDetailContentItemBean bean;
    private final Dialog dialog;
    final MyOrderActivity orderActivity;

    ReissueCarSourceListener(MyOrderActivity activity1, Activity hostActivity, CarDetailContentItemBean detailItem,
            Dialog shownDialog){
        super();
        orderActivity = activity1;
        activity = hostActivity;
        bean = detailItem;
        dialog = shownDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PublishCarSourceActivity.class);
        // 闲置仓容
        intent.putExtra("idleLoad", bean.getIdleLoad());
        // 车长
        intent.putExtra("vehicleLength", bean.getVehicleLength());
        // 挂车类型
        intent.putExtra("vehicleTrailer", bean.getVehicleTrailer());
        // 车辆类型
        intent.putExtra("vehicleType", bean.getVehicleType());
        // 车辆状态
        intent.putExtra("vehicleStatus", bean.getVehicleStatus());
        // 车牌号
        intent.putExtra("plateNumber", bean.getPlateNumber());
        // 车主联系电话
        intent.putExtra("phoneNumber", bean.getBlinkPhone());
        // 轻重货
        intent.putExtra("lightGoodsSquare", bean.getLightGoodsSquare());
        // 车源ID
        intent.putExtra("CarSourceId", bean.getCarSourceId());
        // These two flags are read from static fields of MyOrderActivity at click time, not from
        // the instance passed in.
        intent.putExtra("isFromMyOrder", MyOrderActivity.pendingReload);
        intent.putExtra("isTrue", MyOrderActivity.canRefresh);
        intent.putExtra("startProvince", bean.getCsourceProvince());
        intent.putExtra("startCity", bean.getCsourceRegion());
        intent.putExtra("desProvince", bean.getCdesProvince());
        intent.putExtra("desCity", bean.getCdesRegion());
        intent.putExtra("PUBSTATE", "PUBSTATE");
        intent.putExtra("startCountry", bean.getCsourceCounty());
        intent.putExtra("desCountry", bean.getCdesCountry());
        intent.putExtra("startDetailAddress", bean.getSourcePlaceDtl());
        intent.putExtra("endDetailAddress", bean.getDesPlaceDtl());
        // 发布联系人 //车主联系人
        intent.putExtra("linkMan", bean.getBlinkMan());
        // The same contact-man value is sent under both linkMan and addEdMan.
        intent.putExtra("addEdMan", bean.getBlinkMan());
        // 车主联系电话 //车主手机号
        intent.putExtra("addEdTel", bean.getMobilePhone());
        // A non-blank priceLong is parsed as an int and divided by 100 with integer division, so
        // it must hold a whole number. For example, "250" gives "2" and "99" gives "0". A blank
        // value sends "0".
        if (!ValidateUtil.isBlank(bean.getPriceLong())) {
            intent.putExtra("priceLong", String.valueOf(Integer.parseInt(bean.getPriceLong()) / 100));
        } else {
            intent.putExtra("priceLong", "0");
        }

        activity.startActivity(intent);
        dialog.dismiss();
    }
}
