/*
 * Click handler that closes the OftenCityActivity's alertDialog and changes nothing else.
 */
package com.fenrarex.ui;

import android.view.View;

class OftenCityDismissListener implements View.OnClickListener {

	final OftenCityActivity activity;

	OftenCityDismissListener(OftenCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.alertDialog.dismiss();
	}
}
