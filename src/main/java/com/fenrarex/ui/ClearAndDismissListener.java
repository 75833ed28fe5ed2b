/*
 * Clears the entered amount, adds the address unless AppConfig.orgId is set and matches the
 * activity's bankOrgId, and dismisses the dialog in every case.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.config.AppConfig;

import org.apache.commons.lang3.StringUtils;

class ClearAndDismissListener implements View.OnClickListener {

    final AddressActivity activity;

    ClearAndDismissListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moneyAmount="";
        if (StringUtils.isEmpty(AppConfig.orgId) || !AppConfig.orgId.equals(activity.bankOrgId)) {
            activity.addAddress();
        }
        activity.dialog.dismiss();
    }
}
