/*
 * Opens OrderCommentActivity for one order and picks whom to rate from the viewer's role. When
 * MyOrderActivity.isCarOwner is true, the goods publisher's id is sent with userType 2. Otherwise
 * the car publisher's id is sent with userType 1.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.AppLog;

// 点击评论监听器
class OrderCommentListener implements View.OnClickListener {
    final MyOrderActivity activity;
    private final OrderItemBean bean;

    OrderCommentListener(MyOrderActivity activity, OrderItemBean orderItemBean) {
        this.activity = activity;
        this.bean = orderItemBean;
    }


    @Override
    public void onClick(View view) {
        Intent cmtIntent = new Intent(activity, OrderCommentActivity.class);
        if (activity.isCarOwner(bean)) {
            cmtIntent.putExtra("areCommentsUser", new StringBuilder().append(bean.getGoodsPubId()).toString());
            cmtIntent.putExtra("userType", 2);
        } else {
            cmtIntent.putExtra("areCommentsUser", new StringBuilder().append(bean.getCarsPubId()).toString());
            cmtIntent.putExtra("userType", 1);
        }
        // The order id is turned into its text form with StringBuilder, sent as cmtOrderId, and
        // the same text is logged at debug level.
        cmtIntent.putExtra("cmtOrderId", new StringBuilder().append(bean.getOrderId()).toString());
        AppLog.debug("order", new StringBuilder().append(bean.getOrderId()).toString());
        activity.startActivity(cmtIntent);
    }
}
