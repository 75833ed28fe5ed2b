/*
 * Validates the amount and payment method entered in the activity's payTypeDialog. It then closes
 * the dialog, shows a progress dialog and submits the amount for one order through the activity.
 * Any failed check shows a toast and returns, leaving the dialog open for correction.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.util.ValidateUtil;

class PayConfirmClickListener implements OnClickListener {
    final ArrivalConfirmListener holder;
    private final OrderItemBean orderItem;

    PayConfirmClickListener(final ArrivalConfirmListener arrivalConfirmListener,
            OrderItemBean orderItemBean) {
        holder = arrivalConfirmListener;
        orderItem = orderItemBean;
    }

    @Override
    public void onClick(View arg0) {
        EditText et_payMoney = (EditText) holder.orderActivity.payTypeDialog
                .findViewById(R.id.pay_money_edit);
        String strMoney = et_payMoney.getText().toString();
        // Rejects empty text, anything that ValidateUtil.isNumeric refuses, and values not above
        // zero. The checks short-circuit left to right, so parseDouble runs only after isNumeric
        // passes.
        if (strMoney.equals("") || !ValidateUtil.isNumeric(strMoney)
                || !(Double.parseDouble(strMoney) > 0)) {
            Toast.makeText(holder.orderActivity, "请输入金额", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        double money = Double.parseDouble(strMoney);
        // 100000 itself is accepted; 100000.01 is not.
        if (money > 100000) {
            Toast.makeText(holder.orderActivity, "金额不得大于100000元",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // payWayText is matched against the wallet string resource (1) and the two fixed labels (2
        // and 3). Any other text, including null, means no method was chosen.
        int payWay = 0;
        if (holder.orderActivity.getString(R.string.my_wallet_pay_way).equals(
                holder.orderActivity.payWayText)) {
            payWay = 1;
        } else if ("货到付现金".equals(holder.orderActivity.payWayText)) {
            payWay = 2;
        } else if ("面议".equals(holder.orderActivity.payWayText)) {
            payWay = 3;
        } else {
            Toast.makeText(holder.orderActivity, "请选择支付方式",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        holder.orderActivity.payTypeDialog.dismiss();
        holder.orderActivity.hasError = true;
        holder.orderActivity.progressDialog = ProgressDialog.show(
                holder.orderActivity, null, "正在修改订单状态...");
        holder.orderActivity.submitOrderAmount(orderItem, money, payWay);
    }
}
