package com.fenrarex.ui;

import android.os.Handler;
import android.os.Message;

class EditCarHandler extends Handler {

	final EditCarActivity activity;

	EditCarHandler(EditCarActivity paramEditCarActivity) {
		this.activity = paramEditCarActivity;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		// Codes 0 to 3 name the photo slot just uploaded, and the car is saved with it at once
		// (CarSaveTask's types 0 to 3). Any other code is ignored here. The base handler runs
		// either way.
		switch (paramMessage.what) {
		case 0:
		case 1:
		case 2:
		case 3:
			this.activity.submitCar(paramMessage.what);
			break;
		default:
			break;
		}
		super.handleMessage(paramMessage);
	}
}
