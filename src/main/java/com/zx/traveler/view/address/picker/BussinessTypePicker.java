/*
 * BaseSinglePicker whose only addition is the getType3 key ACCOUNT_DETAILS_BUSINESS_NUMBER.
 */
package com.zx.traveler.view.address.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 业务类型选择器
 */
public class BussinessTypePicker extends BaseSinglePicker {

	public BussinessTypePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public String getType3() {
		return "ACCOUNT_DETAILS_BUSINESS_NUMBER";
	}

}
