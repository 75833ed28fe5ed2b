/*
 * Run on the UI thread by PhotoUploadThread4 when an upload reply parses to null. It closes the
 * activity's dialog if it is showing, then shows the server-busy toast.
 */
package com.fenrarex.ui;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;

class PhotoUploadBusyRunnable implements Runnable {
    final PhotoUploadThread4 task;

    PhotoUploadBusyRunnable(PhotoUploadThread4 task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.dialog != null && task.activity.dialog.isShowing()) {
            task.activity.dialog.dismiss();
        }
        AppUtil2.showToast(task.activity.getString(R.string.server_busy), task.activity.getApplicationContext());
    }
}
