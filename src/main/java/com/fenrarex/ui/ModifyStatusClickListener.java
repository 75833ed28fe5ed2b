/*
 * Confirms an order status change: it closes the parent's dialog, sets the activity's flagC, shows
 * a progress dialog stored in activity.progressDialog and then calls uploadReceipt for the item
 * with arguments 3 and 1.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;

/**
 * 修改订单状态点击监听器：关闭对话框，显示进度并提交订单状态修改。
 */
class ModifyStatusClickListener implements View.OnClickListener {

    final ReceiveGoodsListener parent;
    private final OrderDetailContentItemBean item ;

    ModifyStatusClickListener(ReceiveGoodsListener listener, OrderDetailContentItemBean item) {
        this.parent = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        parent.dialog.dismiss();
        parent.activity.flagC = true;
        parent.activity.progressDialog = ProgressDialog.show(parent.activity, null, "正在修改订单状态...");
        parent.activity.uploadReceipt(item, 3, 1);
    }

}
