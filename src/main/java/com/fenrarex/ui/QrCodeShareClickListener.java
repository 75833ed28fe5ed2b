/*
 * Starts a share through activity.shareToQZone only when the static shareUrl is non-blank, and
 * otherwise shows a short toast.
 */
package com.fenrarex.ui;

import android.view.View;
import android.widget.Toast;

import com.zx.traveler.util.ValidateUtil;

class QrCodeShareClickListener implements View.OnClickListener {
    final BussinessCardQRCodeActivity activity;

    QrCodeShareClickListener(BussinessCardQRCodeActivity bussinessCardQRCodeActivity) {
        activity = bussinessCardQRCodeActivity;
    }

    @Override
    public void onClick(View view) {
        if (!ValidateUtil.isBlank(BussinessCardQRCodeActivity.shareUrl)) {
            activity.shareToQZone();
        } else {
            // QrCodeLoadTask fills shareUrl on a status 200 reply; before that this check fails
            // and only the toast appears.
            Toast.makeText(activity, "获取二维码失败", 0).show();
        }

    }
}
