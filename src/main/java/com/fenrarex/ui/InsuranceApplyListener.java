/*
 * Opens ApplyInsuranceNewActivity for the order at a fixed list position, but only when the config
 * value APP_PREMIUM_FLAG is "1". A value of "0" shows a maintenance toast.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.data.ConfigManager;

// 保险选择
class InsuranceApplyListener implements View.OnClickListener {
    final MyOrderActivity activity;
    private final int position;

    InsuranceApplyListener(MyOrderActivity activity, int i) {
        this.activity = activity;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // Flag values other than "1" and "0" make the click do nothing.
        String flag = ConfigManager.getInstance(activity).getValue("APP_PREMIUM_FLAG");
        if (flag.equals("1")) {
            Intent intent = new Intent(activity, ApplyInsuranceNewActivity.class);
            Bundle bundle = new Bundle();
            // If orderItems is empty, the screen still opens, but with no extras at all.
            if (activity.orderItems.size() > 0) {
                OrderItemBean bean = activity.orderItems.get(position);
                // The order id is passed as text, built with StringBuilder from whatever type the
                // getter returns.
                bundle.putString("orderId", new StringBuilder().append(bean.getOrderId()).toString());
                bundle.putString("plateNumber", bean.getPlateNumber());
                bundle.putString("source", bean.getSource());
                bundle.putString("des", bean.getDes());
                bundle.putString("userName", bean.getGoodsPubMan());
                // userAddrz carries the same source value already sent under "source".
                bundle.putString("userAddrz", bean.getSource());
                bundle.putString("goodsName", bean.getGoodsName());

                intent.putExtras(bundle);
            }
            activity.startActivity(intent);
        } else if (flag.equals("0")) {
            Toast.makeText(activity, "保险功能正在维护中!", Toast.LENGTH_SHORT).show();
        }
    }
}
