/*
 * Reacts to a tap on a row's call icon with the same AppConfig gating as the bid icon, but its
 * direct path opens the bottom contact dialog for the row position captured at bind time.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.view.dialog.PickerDialogs;

class PhoneCallOnClickListener implements View.OnClickListener {

	final GoodsListAdapter2 adapter;
	private final int position;

	PhoneCallOnClickListener(GoodsListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
	
	@Override
	public void onClick(View v) {
		if (AppConfig.debugMode) {
			if ("5".equals(AppConfig.orderMode)) {
				// The dialog goes into the adapter's shared field before bindBidDialog, so later
				// code reaches the same instance.
				adapter.dialog = PickerDialogs.showBottomDialog(adapter.activity, R.layout.select_contact_dialog);
				adapter.activity.bindBidDialog(adapter.dialog, position);
			} else if (AppConfig.echoFlag.equals(AppConfig.flagNo)) {
				DialogUtil.showCheckNotPassDialog(adapter.activity, -1);
			} else {
				new ContactSelectCallback(this, position);
			}
		} else {
			if (AppConfig.loggedIn) {
				DialogUtil.showBoundPhoneDialog(adapter.activity, false);
			} else {
				DialogUtil.showLoginPromptDialog(adapter.activity, -1);
			}
		}
	}
}
