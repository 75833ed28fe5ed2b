/*
 * Opens WebsiteWowllActivity with activity.codeTwo as its url extra. The field is read at click
 * time, so later changes to it are used.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

/*
 * 网站点击监听器
 */
class WebsiteClickListener2 implements View.OnClickListener {

    final AboutUsActivity activity;

	WebsiteClickListener2(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        // 传递到内部网页。
        Intent it = new Intent(activity.getApplicationContext(), WebsiteWowllActivity.class);
        it.putExtra("url", activity.codeTwo);
        activity.startActivity(it);
	}
}
