/*
 * Picks a city from the dialog: it shows the name in locationText, saves it under the "city" key
 * through the activity's saveCityPref, and then closes alertDialog.
 */
package com.fenrarex.ui;

import android.view.View;

class OftenCitySelectListener implements View.OnClickListener {

	final OftenCityActivity activity;
	private final String cityName;

	OftenCitySelectListener(OftenCityActivity activity, String cityName) {
		this.activity = activity;
		this.cityName = cityName;
	}

	@Override
	public void onClick(View v) {
		activity.locationText.setText(cityName);
		activity.saveCityPref("city", cityName);
		activity.alertDialog.dismiss();
	}
}
