/*
 * Closes WebsiteWowllActivity when the view it is attached to is clicked, whatever that view is.
 */
package com.fenrarex.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final WebsiteWowllActivity activity;

    FinishClickListener(WebsiteWowllActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish() ;
    }
}
