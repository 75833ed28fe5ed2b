package com.zx.traveler.view.address.picker;

import android.os.Handler;
import android.os.Message;

/*
 * 处理
 */
class BanksOfCityHandler extends Handler {
	final BanksOfCityPicker picker;

	BanksOfCityHandler(BanksOfCityPicker picker) {
		this.picker = picker;
	}

	/**
	 * what=1 tells changeListener the selection changed. what=2 fills the three wheels.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			if (picker.provinceListener != null) {
				picker.provinceListener.onDataReady(true);
			}
			break;
		case 2:
			picker.updateView();
			break;
		}
	}
}
