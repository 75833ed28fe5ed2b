/*
 * Opens WebsiteWowllActivity on click, putting the activity's codeOne value into the "url" extra.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

//网站 的监听器
class AboutUsWebsiteListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsWebsiteListener(AboutUsActivity activity) {
        this.activity = activity;

    }


    @Override
    public void onClick(View view) {
        // The application context is used only to build the intent, while startActivity is called
        // on the activity itself.
        Intent intent = new Intent(activity.getApplicationContext(), WebsiteWowllActivity.class);
        intent.putExtra("url", activity.codeOne);
        activity.startActivity(intent);
    }
}
