/*
 * Starts a share through activity.shareToQQ when the static shareUrl is non-blank, and otherwise
 * shows a short toast instead of sharing.
 */
package com.fenrarex.ui;

import android.view.View;
import android.widget.Toast;

import com.zx.traveler.util.ValidateUtil;

class QrCodeSaveClickListener implements View.OnClickListener {
    final BussinessCardQRCodeActivity activity;

    QrCodeSaveClickListener(BussinessCardQRCodeActivity bussinessCardQRCodeActivity) {
        activity = bussinessCardQRCodeActivity;
    }

    @Override
    public void onClick(View view) {
        if (!ValidateUtil.isBlank(BussinessCardQRCodeActivity.shareUrl)) {
            activity.shareToQQ();
        } else {
            // The 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, "获取二维码失败", 0).show();
        }
    }
}
