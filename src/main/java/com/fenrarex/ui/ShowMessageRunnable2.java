/*
 * Shows a toast with the given message, falling back to the server_error string when ValidateUtil
 * finds the message blank.
 */
package com.fenrarex.ui;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.ValidateUtil;

class ShowMessageRunnable2 implements Runnable {//显示错误的信息
    private final String message;

    final BaseActivity activity;
    ShowMessageRunnable2(BaseActivity activity, String message) {
        this.activity=activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (ValidateUtil.isBlank(this.message)) {
            AppUtil2.showToast(AppUtil2
                    .getString2(R.string.server_error));
            return;
        }
        AppUtil2.showToast(this.message);
    }
}
