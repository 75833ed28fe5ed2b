package com.fenrarex.ui;

import android.content.Context;

/**
 * Searches the collected cars by phone number only.
 */
class PhoneSearchTask extends CarFindTask {

	PhoneSearchTask(MyCollectedCarsFindActivity activity, Context context, String phone) {
		super(activity, context, phone, "");
	}
}
