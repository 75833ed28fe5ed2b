/*
 * BasePicker grid whose code type, for the cache and server lookups, is GOODS_TYPE.
 */
package com.zx.traveler.view.address;

import android.content.Context;
import android.util.AttributeSet;

public class MyGoodsTypePick extends BasePicker {

	public MyGoodsTypePick(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public String getType2() {
		return "GOODS_TYPE";
	}

}
