/*
 * Confirm button of the payable arrival dialog. It reads the amount typed into actionDialog,
 * validates it, and maps the activity's chosen pay-way text to a code from 1 to 3. Only after all
 * checks pass does it close the dialog and hand the amount and code to submitOrderAmount.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.R;
import com.zx.traveler.util.ValidateUtil;

class ArrivalPaymentClickListener implements OnClickListener {
	
	final ArrivalConfirmClickListener owner;
	private final OrderDetailContentItemBean bean;
	
	ArrivalPaymentClickListener(ArrivalConfirmClickListener owner, OrderDetailContentItemBean bean) {
		this.owner = owner;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) {
		// 需要付款
		String payMoneyValue = ((EditText) (owner.activity.actionDialog.findViewById(R.id.pay_money_edit))).getText()
				.toString();
		// The checks short-circuit, so parseDouble only runs on text that ValidateUtil accepted as
		// numeric. A rejected amount leaves the dialog open.
		if (payMoneyValue.equals("") || !ValidateUtil.isNumeric(payMoneyValue) || Double.parseDouble(payMoneyValue) <= 0) {
			Toast.makeText(owner.activity, "请输入金额", Toast.LENGTH_SHORT).show();
		} else {
			final double balance = Double.parseDouble(payMoneyValue);
			// The bound is inclusive: 100000 passes, while 100000.01 is refused.
			if (balance > 100000) {
				Toast.makeText(owner.activity, "金额不得大于100000元", Toast.LENGTH_SHORT).show();
				return;
			}

			// The pay-way text is compared first with the wallet string resource and then with two
			// fixed labels. If none matches, the method returns early and the dialog stays open.
			int payWay = 0;
			if (owner.activity.getString(R.string.my_wallet_pay_way)
					.equals(owner.activity.payWayText)) {
				payWay = 1;
			} else if ("货到付现金".equals(owner.activity.payWayText)) {
				payWay = 2;
			} else if ("面议".equals(owner.activity.payWayText)) {
				payWay = 3;

			} else {
				Toast.makeText(owner.activity, "请选择支付方式", Toast.LENGTH_SHORT).show();
				return;
			}
			owner.activity.actionDialog.dismiss();
			owner.activity.pendingFlag = true;
			// 进入付款给车主接口
			owner.activity.progressDialog = ProgressDialog.show(owner.activity, null,
					"正在修改订单状态...");
			// For example, "12.5" with the wallet way selected submits balance 12.5 and payWay 1.
			owner.activity.submitOrderAmount(bean, balance, payWay);
		}
	}
}
