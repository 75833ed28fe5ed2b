/*
 * Submits a bid for the fragment's current goods with the chosen car type. It first dismisses
 * payDialog, then calls RequestUtil.submitBid with biddDetailDialog, biddGoodsId and vehicleCode,
 * and finally resets the select-my-vehicle label.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.g.login.RequestUtil;

class SelectCarClickListener implements View.OnClickListener {
    final SearchGoodsFragment fragment;
    private final String carType;

    SelectCarClickListener(SearchGoodsFragment fragment, String carType) {
        this.fragment = fragment;
        this.carType = carType;
    }

    @Override
    public void onClick(View v) {

        fragment.payDialog.dismiss();

        RequestUtil.submitBid(fragment.getActivity(), fragment.biddDetailDialog, carType, fragment.biddGoodsId,
                fragment.vehicleCode);

        fragment.selectMyCarsText.setText("选择我的车辆");
    }
}
