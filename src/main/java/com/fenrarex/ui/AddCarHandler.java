/*
 * Routes messages to AddCarActivity: a message whose what is 1 calls uploadCarInfo, and every
 * other message is ignored.
 */
package com.fenrarex.ui;

import android.os.Handler;
import android.os.Message;

class AddCarHandler extends Handler {
    final AddCarActivity activity;
    AddCarHandler(AddCarActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
        	activity.uploadCarInfo();
        }
    }
};
