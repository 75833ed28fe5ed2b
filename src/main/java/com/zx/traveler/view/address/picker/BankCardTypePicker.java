/*
 * BaseSinglePicker subclass whose only addition is the getType3 key BANK_TYPE.
 */
package com.zx.traveler.view.address.picker;

import android.content.Context;
import android.util.AttributeSet;

public class BankCardTypePicker extends BaseSinglePicker {

	public BankCardTypePicker(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public String getType3() {
		return "BANK_TYPE";
	}

}
