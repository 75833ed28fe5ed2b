/*
 * Confirms the amount typed into the dialog's freeET field, storing the trimmed text in
 * activity.moneyAmount before any check. An empty amount is refused with a hint in the bank case
 * and accepted in the other. Non-numeric text gets the same hint. A number is checked against a
 * ceiling, and if it is within it the address is added and the dialog dismissed.
 */
package com.fenrarex.ui;

import android.text.Html;
import android.view.View;
import android.widget.EditText;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DecimalFormatUtil;

import org.apache.commons.lang3.StringUtils;

class FreeAmountConfirmListener implements View.OnClickListener {

    final AddressActivity activity;

    FreeAmountConfirmListener(AddressActivity activity) {
        this.activity = activity;
    }

    private void validateAmount(double amount, double compare) {
        // 判断此输入金额是否大于可保额
        if (amount > compare) {
            String tip = AppUtil2.getString2(R.string.max_free_tip);
            CharSequence text = Html.fromHtml(StringUtils.replaceEach(tip, new String[] { "NUM" },
                    new String[] { DecimalFormatUtil.formatDouble(compare) }));
            AppUtil2.showToast(text.toString());
        } else {
            activity.addAddress();
            activity.dialog.dismiss();
        }
    }

    private void confirmFreeInput(boolean isBank) {
        EditText freeET = (EditText) activity.dialog.findViewById(R.id.freeET);
        activity.moneyAmount = freeET.getText().toString().trim();
        if (StringUtils.isEmpty(activity.moneyAmount)) {
            if (isBank) {
                AppUtil2.showToastRes(R.string.input_free_hit);
            } else {
                activity.addAddress();
                activity.dialog.dismiss();
            }
            return;
        }

        double amount;
        try {
            amount = Double.parseDouble(activity.moneyAmount);
        } catch (NumberFormatException e) {
            AppUtil2.showToastRes(R.string.input_free_hit);
            return;
        }
        // The ceiling is maxTransportMoney divided by 100, so "5000000" gives 50000; when that
        // value is empty, a fixed 50000 is used.
        if (!StringUtils.isEmpty(activity.maxTransportMoney)) {
            validateAmount(amount, Double.parseDouble(activity.maxTransportMoney) / 100);
        } else {
            validateAmount(amount, 50000);
        }
    }

    @Override
    public void onClick(View v) {
        // Same bank test as ClearAndDismissListener: AppConfig.orgId must be set and equal the
        // activity's.
        if (!StringUtils.isEmpty(AppConfig.orgId) && AppConfig.orgId.equals(activity.bankOrgId)) {
            confirmFreeInput(true);
        } else {
            confirmFreeInput(false);
        }
    }
}
