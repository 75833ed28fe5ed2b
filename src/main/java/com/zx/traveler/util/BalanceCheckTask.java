/*
 * Fetches the user's account balance in the background and, when the reply succeeds, shows a
 * payment dialog whose confirm and forget-password buttons lead on to password entry or password
 * reset. doInBackground fills balance, which onTaskFinished then reads; a failed request leaves it
 * null and produces the server-busy toast. payDialog is shared with ForgetPasswordClickListener
 * and PayRetryClickListener, which dismiss it. showPasswordDialog attaches a PayInputWatcher that
 * hands a six-character password to the helper's callback.
 */
package com.zx.traveler.util;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.AccountBalanceBean;
import com.zx.traveler.bean.AccountBalanceBean.AccountBalanceContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.view.passwordview.PasswordInputView;

import java.util.HashMap;
import java.util.Map;

class BalanceCheckTask extends ProgressTask {
	private AccountBalanceBean balance;
	final PaymentHelper paymentHelper;
	final private Activity activity;
	private final double amount;
	Dialog payDialog;

	/**
	 * The first Activity goes to the ProgressTask superclass and the second is kept for building
	 * dialogs and posting the request; PaymentHelper passes the same Activity for both.
	 */
	BalanceCheckTask(PaymentHelper paymentHelper, Activity activity,
			Activity activity1, double amount) {
		super(activity);
		this.paymentHelper=paymentHelper;
		this.activity = activity1;
		this.amount = amount;
	}

	@Override
	public String getLoadingMessage() {
		return AppUtil2.getString2(R.string.checking_cash_error_times);
	}

	final Dialog showPasswordDialog(double amount) {
		Dialog dialog = new Dialog(activity, R.style.theme_dialog_common);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.payfor_inputpwd_dialog_view);
		PasswordInputView pwView = (PasswordInputView) dialog
				.findViewById(R.id.passwordInputView);
		TextView tvPayforMoney = (TextView) dialog
				.findViewById(R.id.tv_payforMoney);
		TextView tvPayType = (TextView) dialog.findViewById(R.id.payTypeTV);
		tvPayforMoney.setText(""
				+ DecimalFormatUtil.formatDouble((Double.valueOf(amount))));
		tvPayType.setText(paymentHelper.callback.getTitle());
		KeyboardUtil.showKeyboard(pwView, activity);
		// The amount is passed as its plain string form, e.g. 12.5 becomes "12.5", and that string
		// is what the watcher later sends to the callback.
		addPasswordWatcher(activity, pwView, "" + amount);
		dialog.show();
		return dialog;
	}

	private void addPasswordWatcher(Activity activity2, EditText passwordView,
			String amountStr) {
		if (passwordView != null)
			passwordView.addTextChangedListener(new PayInputWatcher(this,
					passwordView, activity2, amountStr));
	}

	@Override
	public void onTaskFinished() {
		if (balance != null) {
			if (balance.getStatus() == 200) {
				AccountBalanceContentBean content = balance.getContent();

				if (content != null) {
					// Server balances are long values divided by 100.0, e.g. 12345 becomes 123.45.
					double cashBalance = content.getAccountBalance().longValue()
							/ PaymentHelper.centsPerYuan;
					double goldAmount = content.getGoldBalance().longValue()
							/ PaymentHelper.centsPerYuan;
					if (!ValidateUtil.isBlank(cashBalance + "")) {
						// Any dialog still open from an earlier run is dismissed before the
						// factory builds the new one.
						if (payDialog != null && payDialog.isShowing()) {
							payDialog.dismiss();
						}
						// When the callback reports itself disabled, the gold balance shown is
						// forced to 0.
						if (!paymentHelper.callback.isEnabled()) {
							goldAmount = 0;
						}
						payDialog = PaymentDialogFactory
								.createPaymentDialog(activity, payDialog,
										paymentHelper.callback.getMessage(), amount, cashBalance,
										goldAmount, "",
										//忘记密码
										new ForgetPasswordClickListener(this,
												activity),
										// 确认
										new PayRetryClickListener(this,
												amount), null);
					}
				}
			} else if (balance.getStatus() == 403
					|| balance.getStatus() == 505) {
				// Statuses 403 and 505 re-run PushInitializer.init; 501 shows the server's own
				// message, 500 shows a generic error, and any other status does nothing.
				PushInitializer.init(AppUtil2.getContext());
			} else if (balance.getStatus() == 501) {
				AppUtil2.showToast(balance.getMessage(), AppUtil2.getContext());
			} else if (balance.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		Map<String, Object> map = new HashMap<String, Object>();
		String inCode = "60095";
		map.put("inCode", inCode);
		map.put("tokenId", AppConfig.tokenId);
		map.put("content", content);

		try {
			String jsonBody = HttpManager.postJson(activity, map);
			balance = HttpManager.parseBean(jsonBody,
				AccountBalanceBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

}
