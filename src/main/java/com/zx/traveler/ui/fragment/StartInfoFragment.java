/*
 * Shows end-point details: it inflates the layout, binds its text views, labels the flag and
 * starts a DestinationInfoLoader with this fragment each time the view is created.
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
 * Shows the start or end point details. The text passed in is kept in the arguments, so a fragment
 * the system recreates has it too; onCreateView copies it to extraText, which DestinationInfoLoader
 * sends as the line id.
 */
@SuppressLint("ValidFragment")
public class StartInfoFragment extends Fragment {
	private View rootView;
	/**
	 * Left package-visible, within reach of DestinationInfoLoader in the same package.
	 */
	TextView startAddressText;
	TextView wangAddressText;
	TextView telPhoneText;
	TextView contactNameText;
	TextView addressText;
	TextView companyIntroduceText;
	private TextView startFlagText;
	String extraText = "";
	
	/**
	 * The system uses this no-argument constructor when it recreates the fragment; it sets no
	 * arguments itself.
	 */
	public StartInfoFragment(){
	}

	public StartInfoFragment(String extraText){
		Bundle args = new Bundle();
		args.putString("extraText", extraText);
		setArguments(args);
	}
	
	private void loadData() {
		// A new loader is created and executed on each onCreateView call, with this fragment and
		// AppUtil2's context.
		new DestinationInfoLoader(StartInfoFragment.this, AppUtil2.getContext()).execute();
	}
	
	private void initViews(){
		startAddressText = (TextView)rootView.findViewById(R.id.startAddressTV);
		wangAddressText = (TextView)rootView.findViewById(R.id.wangAddressTV);
		telPhoneText = (TextView)rootView.findViewById(R.id.telPhoneTV);
		contactNameText =(TextView)rootView.findViewById(R.id.contactNameTV);
		addressText = (TextView)rootView.findViewById(R.id.addressTV);
		companyIntroduceText = (TextView)rootView.findViewById(R.id.companyIntroduceTV);
		startFlagText = (TextView)rootView.findViewById(R.id.startFlagTV);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_special_start_info_fragment, container, 
				false);
		initViews();
		// This is read after initViews and before loadData, so extraText is set before the loader
		// starts.
		extraText = getArguments().getString("extraText");
		// The flag is always set to "终点", the end-point label.
		startFlagText.setText("终点");
		loadData();
		return rootView;
	}
	
}
