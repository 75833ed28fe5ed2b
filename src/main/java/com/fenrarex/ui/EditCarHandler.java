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
		// Codes 0 to 3 go to handlePhotoMessage and any other code is ignored here. The base
		// handler runs either way.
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
