package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.g.login.RequestUtil;

/**
 * Confirms the bid with the price typed in the bid dialog.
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
        outerActivity.bidConfirmDialog.dismiss();
        // Submits the bid for the goods with the chosen car, after the confirmation is closed.
        RequestUtil.submitBid(outerActivity, outerActivity.bidDialog, this.carNo, outerActivity.biddGoodsId, outerActivity.vehicleCode);
        // The button text is reset after each submission.
        outerActivity.selectCarText.setText("选择我的车辆");
    }
}
