package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.g.login.RequestUtil;

/**
 * Handles a click on one car in the selection popup and carries that car's number.
 */
class CarSelectClickListener implements View.OnClickListener {

    private final String carNo;

    final SearchMode_IndexActivity outerActivity;

    CarSelectClickListener(SearchMode_IndexActivity activity, String carNo) {
        outerActivity = activity;
        this.carNo = carNo;
    }

    @Override
    public void onClick(View v) {
        outerActivity.carSelectPopup.dismiss();
        // Submits the bid using the goods id, price and remark held on the activity, after the
        // popup is closed.
        RequestUtil.submitBid(outerActivity, outerActivity.selectedGoodsId, this.carNo, outerActivity.bidPrice, outerActivity.bidRemark);
        // The button text is reset after each submission.
        outerActivity.selectCarText.setText("选择我的车辆");
    }
}
