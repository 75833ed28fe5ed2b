/*
 * Starts PaymentActivity for a UnionPay top-up, passing the amount string, a true isUionPayment
 * flag and an objType extra. It then dismisses the activity's payment dialog and closes the
 * deposit screen.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

/**
 * 充值页面：点击银联支付后的操作
 */
class UnionPayClickListener implements View.OnClickListener {
    final AashDepositActivity aashDepositActivity;
    private final String paymentMoney;
    UnionPayClickListener(final AashDepositActivity aashDepositActivity, String paymentMoney){
        this.aashDepositActivity = aashDepositActivity;
        this.paymentMoney = paymentMoney;
    }

    @Override
    public void onClick(View v) {
        //跳到支付界面进行充值
        Intent intent = new Intent(aashDepositActivity.getApplicationContext(), PaymentActivity.class);
        intent.putExtra("moneyStr", paymentMoney);
        intent.putExtra("isUionPayment", true);
        // The objType extra's value is the literal string "objType".
        intent.putExtra("objType", "objType");
        aashDepositActivity.startActivity(intent);
        //消除dialog
        aashDepositActivity.paymentDialog.dismiss();
        // Because the deposit screen is finished here, backing out of payment does not return to
        // it.
        aashDepositActivity.finish();
    }
}
