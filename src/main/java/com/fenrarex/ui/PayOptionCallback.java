/*
 * Supplies the pay-password prompt with texts and actions for a guarantee payment (type 1) or an
 * empty-car charge (any other type). onResult starts the payment through the activity with the
 * entered password. onSuccess opens PayPwdTimesActivity with the amount that matches the type.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.LinearLayout;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.KeyboardUtil;
import com.zx.traveler.util.PayCallback;

/**
 * 支付密码输入回调
 */
class PayOptionCallback implements PayCallback {

    final MyOrderActivity orderActivity;
    private final int payType; //支付类型，1-担保，其他-空车费
    private final String payMoney, payMoneyFree;
    private final String premiumId;
    private final LinearLayout layout;

    PayOptionCallback(MyOrderActivity activity, int type, String money, String freeMoney, String premium,
            LinearLayout payLayout){
        super();
        orderActivity = activity;
        payType = type;
        payMoney = money;
        payMoneyFree = freeMoney;
        premiumId = premium;
        layout = payLayout;
    }

    @Override
    public void onSuccess() {
        //进入密码重试验证
        Intent intent3 = new Intent(orderActivity, PayPwdTimesActivity.class);
        // Type 1 sends payMoney and any other type sends payMoneyFree, both under the same
        // "payMoney" extra. For example, type 2 passes payMoneyFree.
        if (payType == 1) {
            intent3.putExtra("payMoney", payMoney);
        } else {
            intent3.putExtra("payMoney", payMoneyFree);
        }
        intent3.putExtra("premiumId", premiumId);
        intent3.putExtra("isMessageOrEmptyMoney", true);
        intent3.putExtra("payInfoType", payType);
        orderActivity.startActivity(intent3);
    }

    @Override
    public void onResult(String orderId, String pwd) {
        // Hides the keyboard from the layout before the progress dialog appears, then passes
        // orderId, pwd, the type and the premium id to loadOrderList.
        KeyboardUtil.hideKeyboardDelayed(layout);
        orderActivity.progressDialog = ProgressDialog.show(orderActivity, null, "正在支付...");
        orderActivity.progressDialog.setCancelable(true);
        orderActivity.loadOrderList(orderId, pwd, payType, premiumId);
    }

    @Override
    public String getTitle() {
        return payType == 1 ? AppUtil2.getString2(R.string.pay_guarantee_free_tips)
                : AppUtil2.getString2(R.string.pay_empty_money_free_tips);
    }

    @Override
    public String getMessage() {
        return payType == 1 ? AppUtil2.getString2(R.string.guarantee_free)
                : AppUtil2.getString2(R.string.empty_charge);
    }

    /**
     * Returns false for this callback whatever the pay type.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }
}
