/*
 * Text watcher for fields of PayforOrderActivity, which it tells apart by editText's id. In the
 * money field it turns a lone "." into "0.", caps the value at 30000 and cuts digits beyond two
 * decimals. In any other field, reaching six characters closes the pay dialog, shows a progress
 * dialog and submits the Base64Util-encrypted text with payId. The updating flag keeps the
 * watcher's own setText calls from re-running afterTextChanged.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.Base64Util;
import com.zx.traveler.util.KeyboardUtil;

// 支付页面的文本监听
class PayforTextWatcher implements TextWatcher {
	final PayforOrderActivity activity;
	private final EditText editText;
	private final String payId;
	private int selectionStart;
	private int selectionEnd;
	private CharSequence lastText;
	private boolean updating;

	PayforTextWatcher(PayforOrderActivity activity,
			EditText editText, String payId) {
		this.activity = activity;
		this.editText = editText;
		this.payId = payId;
		this.updating = false;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		switch (editText.getId()) {
		case R.id.et_payfor_money:
			lastText = s;
			if (s.length() == 1 && '.' == s.charAt(0)) {
				editText.setText("0" + s);
			}
			// Typing 30001, for example, resets activity.moneyEdit to 30000 and shows a toast.
			if (!"".equals(s.toString()) && s.toString() != null
					&& Float.parseFloat(s.toString()) > 30000) {
				activity.moneyEdit.setText("30000");
				AppUtil2.showToast("允许支付的最高金额不能超过30000",
						activity);
			}
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (editText.getId() == R.id.et_payfor_money) {
			if (!updating) {
				this.selectionStart = activity.moneyEdit.getSelectionStart();
				this.selectionEnd = activity.moneyEdit.getSelectionEnd();
				// 取出输入框内容
				String str = s.toString();
				updating = true;
				// 删除“.”后面超过2位后的数据
				for (int i = str.length() - 1; i >= 0; i--) {
					if ('.' == str.charAt(i)) {
						if (str.length() - 1 - i > 2) {
							str = str.substring(0, i + 1)
									+ str.substring(i + 1, i + 3);
						} else {
							str = str.substring(0, i + 1)
									+ str.substring(i + 1);
						}
						break;
					}
				}
				// setText fires the watcher again, but updating is true at that point, so the
				// nested afterTextChanged call does nothing.
				editText.setText(str);
				editText.setSelection(editText.length());
				updating = false;
			}
		} else {
			if (!updating) {
				String str = s.toString();
				updating = true;
				if (str.length() == 6) {
					if (activity.payDialog != null
							&& activity.payDialog.isShowing()) {
						activity.payDialog.dismiss();
					}
					// 隐藏软键盘
					KeyboardUtil.hideKeyboardDelayed(activity.payButton);
					// The progress dialog is stored on the activity so a later onSuccess, such as
					// WalletPayforTask2's, can dismiss it.
					activity.progressDialog = ProgressDialog.show(activity,
							null, "正在支付...");
					activity.progressDialog.setCancelable(true);
					activity.submitPayResult(payId,
							Base64Util.encrypt(str));
				}
				updating = false;
			}
		}
	}
}
