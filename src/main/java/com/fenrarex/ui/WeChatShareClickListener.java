/*
 * Starts a WeChat share with activity.sendToSession set to true, but only when the static shareUrl
 * is non-blank and weixinInstalled is true. Each missing condition shows its own short toast.
 */
package com.fenrarex.ui;

import android.view.View;
import android.widget.Toast;

import com.zx.traveler.util.ValidateUtil;

class WeChatShareClickListener implements View.OnClickListener {
    final BussinessCardQRCodeActivity activity;

    WeChatShareClickListener(BussinessCardQRCodeActivity bussinessCardQRCodeActivity) {
        activity = bussinessCardQRCodeActivity;
    }

    @Override
    public void onClick(View view) {
        if (!ValidateUtil.isBlank(BussinessCardQRCodeActivity.shareUrl)) {
            // The flag is written before the install check, so it changes even when no share
            // follows.
            activity.sendToSession = true;
            if (activity.weixinInstalled) {
                activity.shareToWeixin();
            } else {
                Toast.makeText(activity, "请先安装微信", 0).show();
            }
        } else {
            Toast.makeText(activity, "获取二维码失败", 0).show();
        }
    }
}
