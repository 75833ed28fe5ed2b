/*
 * Click handler that opens WebsiteWowllActivity and passes the activity's codeOne value under the
 * "url" extra.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

class AboutUsWebsiteListener2 implements View.OnClickListener {
	final AboutUsActivity activity;

	AboutUsWebsiteListener2(final AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				WebsiteWowllActivity.class);
		// codeOne is read when the user clicks, so the page opened uses its value at that moment.
		intent.putExtra("url", activity.codeOne);
		activity.startActivity(intent);
	}
}
