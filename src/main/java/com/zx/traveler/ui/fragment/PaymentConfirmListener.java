/*
 * Shows the confirmation dialog for a payment action on one guarantee-free row. It keeps the
 * action code, the item and the open dialog for the two button listeners that read them.
 */
package com.zx.traveler.ui.fragment;

import android.app.Dialog;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.GuaranteeFreeItems;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DecimalFormatUtil;
import com.zx.traveler.util.DialogUtil;

import org.apache.commons.lang3.StringUtils;

class PaymentConfirmListener implements View.OnClickListener {

	/**
	 * Action code: 1 confirms payment, 2 asks for a refund and 3 asks for proceeds, matching the
	 * buttons the adapter creates.
	 */
	int actionType;
	/**
	 * Set on each click to the dialog just shown, so the dismiss and confirm listeners close that
	 * one.
	 */
	Dialog dialog;

	final BaseGuaranteeFreeListFragment owner;
	GuaranteeFreeItems item;

	public PaymentConfirmListener(BaseGuaranteeFreeListFragment owner, int actionType,GuaranteeFreeItems item) {
		this.owner = owner;
		this.actionType = actionType;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		String dialogContext = "";

		if (actionType == 1) {
			dialogContext = AppUtil2.getString2(R.string.confirm_payment_str);
			// The NUM placeholder in the message is replaced by the item's formatted amount.
			dialogContext = StringUtils.replaceEach(dialogContext, new String[] { "NUM" }, new String[] { DecimalFormatUtil.formatDouble(item.getAccountDouble()) });
		} else if (actionType == 2) {
			dialogContext = AppUtil2.getString2(R.string.check_apply_drawback_tips);
		} else if (actionType == 3) {
			dialogContext = AppUtil2.getString2(R.string.check_apply_proceeds_tips);
		}

		// Any other action code shows an empty message. Pressing OK leads to submitStatus with
		// this action code and the item's payment id.
		dialog = DialogUtil.showContextOkCancelDialog(owner.getActivity(), dialogContext, AppUtil2.getString2(R.string.confirm),
				AppUtil2.getString2(R.string.cancel), new DismissDialogListener(this), new ConfirmActionListener(this));
	}

}
