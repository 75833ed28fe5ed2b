/*
 * When the activity sends message 1, checks whether its attempt counters have reached either
 * limit. If so, it shows an error, greys out the next step button and stops it from taking clicks.
 */
package com.fenrarex.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;

class ModifyPasswordHandler extends Handler {
	final SetPayPasswordActivity activity;

	ModifyPasswordHandler(final SetPayPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				AppLog.error(activity.logTag, "MODIFY_PASS_ERROR_TIMES:" + activity.modifyPassErrorTimes);
				AppLog.error(activity.logTag, "MODIFY_PASS_SUCCESS_TIMES:" + activity.modifyPassSuccessTimes);
				// Either check alone blocks: attemptCount is compared with modifyPassErrorTimes
				// and attemptLimit with modifyPassSuccessTimes, and parseInt throws if either
				// limit string is not a number.
				if (activity.attemptCount >= Integer.parseInt(activity.modifyPassErrorTimes) || activity.attemptLimit >= Integer.parseInt(activity.modifyPassSuccessTimes)) {
					activity.errorView.setVisibility(View.VISIBLE);
					activity.errorView.setText("对不起,您今天已超过修改次数限制,请明天再来");
					activity.nextStepView.setBackgroundColor(activity.getResources().getColor(R.color.grey));
					activity.nextStepView.setClickable(false);
					return;
				}
				break;
		}
	}
}
