package com.zx.traveler.view.address.picker;

import android.os.Handler;
import android.os.Message;

/*
 * 处理
 */
class BankCityHandler extends Handler {
	final BankCityPicker picker;

	BankCityHandler(BankCityPicker picker) {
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
			if (picker.pickListener != null) {
				picker.pickListener.onDataReady(true);
			}
			break;
		case 2:
			picker.updateView();
			break;
		}
	}
}
