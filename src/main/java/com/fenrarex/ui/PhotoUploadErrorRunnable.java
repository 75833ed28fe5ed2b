/*
 * Run on the UI thread by PhotoUploadThread4 when an upload reply has a status other than 200. It
 * closes the activity's dialog if it is showing and reports the error.
 */
package com.fenrarex.ui;

import com.zx.traveler.R;
import com.zx.traveler.bean.PhotoBean;
import com.zx.traveler.util.AppUtil2;

class PhotoUploadErrorRunnable implements Runnable {
    final PhotoUploadThread4 task;
    private final PhotoBean bean;

    PhotoUploadErrorRunnable(PhotoUploadThread4 task, PhotoBean bean) {
        this.task = task;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (task.activity.dialog != null && task.activity.dialog.isShowing()) {
            task.activity.dialog.dismiss();
        }
        // Status 500 gets the generic server-error string; any other non-200 status shows the
        // server's own message text.
        if (bean.getStatus() != 500) {
            AppUtil2.showToast(bean.getMessage(), AppUtil2.getContext());
        } else {
            AppUtil2.showToast(task.activity.getString(R.string.server_error), AppUtil2.getContext());
        }
    }
}
