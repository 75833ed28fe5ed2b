package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.g.login.RequestUtil;

/**
 * carNo is fixed when the listener is created, so each row's listener bids with its own vehicle.
 */
class SelectVehicleClickListener implements View.OnClickListener {

	private final String carNo;
	final SearchGoodsFragment2 fragment;

	SelectVehicleClickListener(SearchGoodsFragment2 fragment, String carNo) {
		this.fragment = fragment;
		this.carNo = carNo;
	}

	@Override
	public void onClick(View v) {
		fragment.payDialog.dismiss();
		RequestUtil.submitBid(fragment.getActivity(), fragment.biddDetailDialog, carNo,
				fragment.biddGoodsId, fragment.vehicleCode);
		// Puts the car label back to its vehicle-selection prompt after the bid is sent.
		fragment.selectCarText.setText("选择我的车辆");
	}
}
