package com.zx.traveler.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.zx.traveler.R;

/**
 * 钱包支付确认框：显示支付金额、账户余额和金币，左按钮充值，右按钮确认支付
 */
public class PaymentDialogFactory {

	/**
	 * @param dialog 上一次显示的支付框，仍显示时先关闭
	 * @param title 支付框标题
	 * @param payAmount 支付金额（元）
	 * @param accountBalance 账户余额（元）
	 * @param goldBalance 金币（元），为0时不显示
	 * @param tips 附加提示，为空时不显示
	 * @param rechargeListener 左按钮（充值）
	 * @param payListener 右按钮（确认支付）
	 * @param closeListener 关闭按钮，为null时只关闭支付框
	 */
	public static Dialog createPaymentDialog(Activity activity, Dialog dialog, String title, double payAmount,
			double accountBalance, double goldBalance, String tips, OnClickListener rechargeListener,
			OnClickListener payListener, OnClickListener closeListener) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		final Dialog paymentDialog = new Dialog(activity, R.style.theme_dialog_common);
		paymentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		paymentDialog.setCanceledOnTouchOutside(false);
		paymentDialog.setContentView(R.layout.payment_dialog_view);

		((TextView) paymentDialog.findViewById(R.id.paymentTitleTV)).setText(title);
		((TextView) paymentDialog.findViewById(R.id.paymentAmountTV)).setText(Html.fromHtml(
				"<font color=\"#ff6600\">" + DecimalFormatUtil.formatDouble(payAmount) + "</font>元"));
		((TextView) paymentDialog.findViewById(R.id.paymentBalanceTV))
				.setText("账户余额：" + DecimalFormatUtil.formatDouble(accountBalance) + "元");
		TextView goldView = (TextView) paymentDialog.findViewById(R.id.paymentGoldTV);
		if (goldBalance > 0) {
			goldView.setText("金币：" + DecimalFormatUtil.formatDouble(goldBalance) + "元");
		} else {
			goldView.setVisibility(View.GONE);
		}
		TextView tipsView = (TextView) paymentDialog.findViewById(R.id.paymentTipsTV);
		if (accountBalance + goldBalance < payAmount) {
			tipsView.setText("余额不足，请先充值");
		} else if (tips != null && !"".equals(tips)) {
			tipsView.setText(tips);
		} else {
			tipsView.setVisibility(View.GONE);
		}

		paymentDialog.findViewById(R.id.paymentRechargeBT).setOnClickListener(rechargeListener);
		paymentDialog.findViewById(R.id.paymentConfirmBT).setOnClickListener(payListener);
		View closeView = paymentDialog.findViewById(R.id.paymentCloseTV);
		if (closeListener != null) {
			closeView.setOnClickListener(closeListener);
		} else {
			closeView.setOnClickListener(new DialogCloseListener(paymentDialog));
		}
		paymentDialog.show();
		return paymentDialog;
	}

	/** 关闭按钮：只关闭支付框 */
	static class DialogCloseListener implements OnClickListener {
		private final Dialog dialog;

		DialogCloseListener(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}
}
