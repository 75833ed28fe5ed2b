/*
 * On confirm, dismisses the dialog, then submits a bid through RequestUtil using this listener's
 * bidMode and the activity's bidDialog, goodsId and vehicleCode.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.g.login.RequestUtil;

class GoodsDetailSelectCarListener implements View.OnClickListener {
    GoodsDetailSelectCarListener(GoodsDetailActivity activity, String bidMode) {
        this.activity = activity;
        this.bidMode = bidMode;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmDialog.dismiss();
        RequestUtil.submitBid(this.activity , this.activity.bidDialog, this.bidMode, this.activity.goodsId, this.activity.vehicleCode);
        // Resets the label after submitting, so the next bid starts from the unselected prompt.
        this.activity.selectCarText.setText("选择我的车辆");
    }

    final GoodsDetailActivity activity;
    private final String bidMode;
}
