/*
 * Handles a tap on the trailing "add" row of the frequent-city list. It shows a short toast and
 * stops when the activity's pageOffset is below 0 or at least 5; otherwise it opens
 * AddressActivity for a result with request code 110.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class AddOftenCityClickListener implements OnClickListener {
	
	final OftenCityAdapter adapter;
	
	AddOftenCityClickListener(OftenCityAdapter adapter) {
		this.adapter = adapter;
	}
	
	public void onClick(View v) {
		// The range check lets 0 through 4 through; a pageOffset of 5 is refused.
		if (adapter.activity.pageOffset < 0 || adapter.activity.pageOffset >= 5) {
			Toast.makeText(adapter.activity,
					"常跑城市不能超过5个,如需添加,请删除部分已存在常跑城市!",
					Toast.LENGTH_SHORT).show();
			return;
		}
		Intent addressIntent = new Intent(adapter.activity,
				AddressActivity.class);
		addressIntent.putExtra("cityNecessary", true);
		addressIntent.putExtra("countyNecessary", false);
		addressIntent.putExtra("netCommonAddress", true);
		addressIntent.putExtra("isBankAddress",
				true);
		adapter.activity.startActivityForResult(addressIntent, 110);
	}
}
