package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.view.dialog.PickerDialogs;

/**
 * Click on the phone icon of one result row in SearchCarsFragment2.
 */
class ContactClickListener2 implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    	// In debugMode, opens the bottom contact dialog for this row. Otherwise it asks for phone
    	// binding when loggedIn is set, else it asks for login.
    	if (AppConfig.debugMode) {
			this.adapter.fragment.helpDialog = PickerDialogs.showBottomDialog(adapter.fragment.getActivity(), R.layout.select_contact_dialog);
			// helpDialog is stored on the fragment before binding, so bindAnswerDialog works on
			// the same dialog.
			this.adapter.fragment.bindAnswerDialog(this.adapter.fragment.helpDialog, this.position);
		} else {
    		if (AppConfig.loggedIn) {
				DialogUtil.showBoundPhoneDialog(adapter.fragment.getActivity(), false);
			} else {
				DialogUtil.showLoginPromptDialog(adapter.fragment.getActivity(), -1); 
			}
    	}
    }

    ContactClickListener2(SearchAnswerAdapter2 adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
		
	}

	final SearchAnswerAdapter2 adapter;

    private final int position;

}
