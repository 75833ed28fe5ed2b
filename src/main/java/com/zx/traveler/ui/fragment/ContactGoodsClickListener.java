/*
 * Click handler for a goods row's call icon. Based on global AppConfig state and the goods'
 * bidding flag, it shows a toast, opens the contact picker, starts an auth check, or prompts the
 * user to log in or bind a phone.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.view.dialog.PickerDialogs;

class ContactGoodsClickListener implements View.OnClickListener{
	private final int position; 
	private final SearchAnswerGoodsContentItemBean goodsBean;
	final SearchAnswerGoodsAdapter adapter;

	ContactGoodsClickListener(SearchAnswerGoodsAdapter adapter,
			SearchAnswerGoodsContentItemBean goodsBean, int position) {
		this.adapter = adapter;
		this.goodsBean = goodsBean;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// When AppConfig.debugMode is false, no contact is offered: a logged-in user is asked to
		// bind a phone, and anyone else is asked to log in.
		if (AppConfig.debugMode) {
			// In order mode "5", isBidd must be numeric, because a null or non-numeric value makes
			// Integer.parseInt throw NumberFormatException. Goods with isBidd 1 are refused with a
			// toast, and any other number opens the picker directly.
			if ("5".equals(AppConfig.orderMode)
					&& Integer.parseInt(goodsBean.getIsBidd()) == 1) {
				AppUtil2.showToast(R.string.bid_no_allow_connect,
						AppUtil2.getContext());
			} else if ("5".equals(AppConfig.orderMode) && Integer.parseInt(goodsBean.getIsBidd()) != 1) {
				adapter.fragment.unusedDialog = PickerDialogs.showBottomDialog(adapter.fragment.getActivity(),
						R.layout.select_contact_dialog);
				adapter.fragment.bindContactDialog(adapter.fragment.unusedDialog, position);
				
			} else {

				// Outside mode "5", an echoFlag equal to flagNo stops at the check-not-passed
				// dialog. Otherwise the work goes to ContactDialogTask, whose onAuthBlocked opens
				// the same picker.
				if (AppConfig.echoFlag.equals(
						AppConfig.flagNo)) {
					DialogUtil.showCheckNotPassDialog(adapter.fragment.getActivity(), -1);
				} else {
					new ContactDialogTask(this, position);
				}
			
			}
		} else {
			if (AppConfig.loggedIn) {
				DialogUtil.showBoundPhoneDialog(adapter.fragment.getActivity(),
						false);
			} else {
				DialogUtil.showLoginPromptDialog(adapter.fragment.getActivity(), -1);
			}
		}
		
	}
}
