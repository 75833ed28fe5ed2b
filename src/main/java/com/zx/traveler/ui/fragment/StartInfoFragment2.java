/*
 * Shows the source branch details for one line: place, branch, phone, contact, address and company
 * text. onCreateView inflates the layout, binds the six text views, reads lineId from the
 * arguments and starts a SourceInfoLoader. The loader reads lineId and writes into those views.
 * Binding must come before the loader starts, so that the fields are set when it fills them.
 */
package com.zx.traveler.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.util.AppUtil2;

/**
 * Takes its line id through a constructor, which the ValidFragment lint check would otherwise
 * flag. The id is kept in the arguments, so a fragment the system recreates has it too.
 */
@SuppressLint("ValidFragment")
public class StartInfoFragment2 extends Fragment {
	TextView startAddressView;
	TextView wangAddressView;
	TextView telPhoneView;
	TextView contactNameView;
	TextView addressView;
	TextView companyIntroView;
	private View rootView;
	/**
	 * Empty until onCreateView copies it from the arguments.
	 */
	String lineId = "";

	/**
	 * Used when the system recreates the fragment; its arguments are then restored from the saved
	 * state.
	 */
	public StartInfoFragment2() {
	}

	public StartInfoFragment2(String lineId) {
		Bundle args = new Bundle();
		args.putString("lineId", lineId);
		setArguments(args);
	}

	private void loadInfo() {

		// The context comes from AppUtil2, while the loader uses this fragment's activity for the
		// request itself.
		new SourceInfoLoader(this, AppUtil2.getContext()).start3();

	}

	private void bindViews() {

		startAddressView = (TextView) rootView
				.findViewById(R.id.startAddressTV);
		wangAddressView = (TextView) rootView.findViewById(R.id.wangAddressTV);
		telPhoneView = (TextView) rootView.findViewById(R.id.telPhoneTV);
		contactNameView = (TextView) rootView.findViewById(R.id.contactNameTV);
		addressView = (TextView) rootView.findViewById(R.id.addressTV);
		companyIntroView = (TextView) rootView
				.findViewById(R.id.companyIntroduceTV);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.activity_special_start_info_fragment,
				container, false);
		bindViews();
		lineId = getArguments().getString("lineId");
		loadInfo();
		return rootView;
	}

}
