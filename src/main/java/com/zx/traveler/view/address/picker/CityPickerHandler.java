package com.zx.traveler.view.address.picker;

import android.os.Handler;
import android.os.Message;

/*
 * 处理
 */
class CityPickerHandler extends Handler {
	final CityPicker picker;

	CityPickerHandler(CityPicker picker) {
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
			if (picker.changeListener != null) {
				picker.changeListener.onDataChanged(true);
			}
			break;
		case 2:
			picker.refreshPickers();
			break;
		}
	}
}
