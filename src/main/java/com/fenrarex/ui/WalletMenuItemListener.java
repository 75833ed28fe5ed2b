/*
 * Handles taps on the wallet's pop-up menu. Position 0 opens SetPayPasswordActivity in
 * change-password mode, position 1 shows the forgot-password dialog, and any tap closes
 * activity.popupWindow.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;

/**
 * 钱包弹窗菜单监听器.
 *
 * 选择修改支付密码时跳转到设置支付密码界面；选择忘记支付密码时显示对话框。
 */
class WalletMenuItemListener implements AdapterView.OnItemClickListener {
    /**
     * Null until position 1 is chosen; DialogDismissListener4 dismisses the dialog through this
     * field.
     */
    Dialog payDialog;

    WalletMenuItemListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    final MyWalletActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0: { // 修改支付密码时，需要先输入原密码。
                Intent it1 = new Intent(activity.getApplicationContext(), SetPayPasswordActivity.class);
                // Both password extras are sent empty, and the next screen starts with entry of
                // the current password.
                it1.putExtra("payPassword", "");
                // 传递原密码。
                it1.putExtra("oldPayPassword", "");
                // 传递标题。
                it1.putExtra("pageTitle", AppUtil2.getString2(R.string.verify_pay_password));
                // 传递原密码提示信息。
                it1.putExtra("passwordTips", AppUtil2.getString2(R.string.verify_pay_password1));
                it1.putExtra("currentState", 2);
                it1.putExtra("isChangePayPassword", true);
                activity.startActivity(it1);
                break;
            }
            case 1: // 忘记支付密码时，显示对话框。
                // Both click listeners are built with this listener, and the returned dialog is
                // kept in payDialog for DialogDismissListener4.
                payDialog = DialogUtil.showContextOkCancelDialog(activity,
                        activity.getString(R.string.forget_payment_password_message),
                        activity.getString(R.string.immediately_call),
                        activity.getString(R.string.cancel),
                        new DialogDismissListener4(this),
                        new CallCustomerClickListener(this));
                break;
            default:
                break;
        }
        // Runs after every position, including unknown ones, so the pop-up always closes.
        activity.popupWindow.dismiss();

    }
}
