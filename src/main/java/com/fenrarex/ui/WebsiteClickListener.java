/*
 * Opens WebsiteWowllActivity with the about screen's codeTwo value passed as the "url" extra.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

class WebsiteClickListener implements
		android.view.View.OnClickListener {

	WebsiteClickListener(AboutUsActivity activity) {
		this.activity=activity;
	}

	final AboutUsActivity activity;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				WebsiteWowllActivity.class);
		// codeTwo is read at click time, so a value the activity sets after this listener is built
		// is still passed.
		intent.putExtra("url", this.activity.codeTwo);
		activity.startActivity(intent);
	}

}
