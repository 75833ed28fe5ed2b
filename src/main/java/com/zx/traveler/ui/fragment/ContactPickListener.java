/*
 * Handles a tap on a search row's phone icon. In debug mode it opens the contact picker dialog for
 * that row; otherwise logged-in users get a bind-phone dialog and everyone else gets a login
 * prompt.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.view.dialog.PickerDialogs;

class ContactPickListener implements View.OnClickListener {

	final SearchAnswerAdapter adapter;
	private final int position;
	
	ContactPickListener(SearchAnswerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
        if(AppConfig.debugMode) {
            // The dialog is kept on the fragment, and position is the adapter row this listener
            // was created for.
            adapter.owner.answerDialog = PickerDialogs.showBottomDialog(adapter.owner.getActivity(), R.layout.select_contact_dialog);
            adapter.owner.bindAnswerDialog(adapter.owner.answerDialog, position);
        }else {
        	//判断是否绑定手机号
        	if(AppConfig.loggedIn){
        		//弹出绑定手机号Dialog
        		 DialogUtil.showBoundPhoneDialog(adapter.owner.getActivity(), false);
        	}else {
				DialogUtil.showLoginPromptDialog(adapter.owner.getActivity(),-1);
			}
			
        }
	}

}
