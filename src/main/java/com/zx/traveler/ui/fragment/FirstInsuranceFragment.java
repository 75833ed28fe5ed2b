/*
 * First step of an insurance form, with edits for the insured person's name, address, phone and ID
 * card, backed by an InsuranceBean passed in the arguments under "bean". onCreateView binds the
 * views and fills the two phone buttons and the name label from string templates. It then attaches
 * an InsurantTextWatcher to each edit and loads the bean's values into them. The watchers copy
 * text into the bean as it changes. The next button copies all four fields again, validates them
 * and reports step 1 to the host activity, which onAttach requires to be an InsurantStepListener.
 */
package com.zx.traveler.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.bean.InsuranceBean;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.ValidateUtil;

import org.apache.commons.lang3.StringUtils;

/** 第一步 */
public class FirstInsuranceFragment extends Fragment implements View.OnClickListener {

	private View rootView;

	EditText insurantNameEdit;
	EditText insurantAddressEdit;
	EditText insurantPhoneEdit;
	EditText idCardEdit;

	private TextView nameLabelView;
	private Button phoneButton1;
	private Button phoneButton2;
	private Button nextButton;

	private InsurantStepListener listener;
	/**
	 * Shared with InsurantTextWatcher, which writes into it; it is set from the arguments in
	 * onCreateView and is null before then.
	 */
	InsuranceBean bean;

	private void bindViews() {
		insurantNameEdit = (EditText) rootView.findViewById(R.id.inrantNameET);
		insurantAddressEdit = (EditText) rootView
				.findViewById(R.id.inrantAddressET);
		insurantPhoneEdit = (EditText) rootView.findViewById(R.id.inrantPhoneET);
		idCardEdit = (EditText) rootView.findViewById(R.id.idCardNumberET);
		nameLabelView = (TextView) rootView.findViewById(R.id.inrantNameTV);
		phoneButton1 = (Button) rootView.findViewById(R.id.PhoneBT1);
		phoneButton2 = (Button) rootView.findViewById(R.id.PhoneBT2);
		nextButton = (Button) rootView.findViewById(R.id.nextStepBT1);

		phoneButton1.setOnClickListener(this);
		phoneButton2.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	private void addInsurantWatcher(EditText watchedEdit) {
		watchedEdit.addTextChangedListener(new InsurantTextWatcher(this,
				watchedEdit));
	}

	/**
	 * Each template's NUM placeholder is replaced and the result rendered as HTML, so markup in
	 * the string resources shows as styled text; the name label gets a * in place of NUM.
	 */
	private void setPhoneTexts() {
		String temp1 = AppUtil2.getString2(R.string.insurancePhone1);
		temp1 = StringUtils.replaceEach(temp1, new String[] { "NUM" },
				new String[] { "010-12345678" });
		phoneButton1.setText(Html.fromHtml(temp1));

		String temp2 = AppUtil2.getString2(R.string.insurancePhone2);
		temp2 = StringUtils.replaceEach(temp2, new String[] { "NUM" },
				new String[] { "95518" });
		phoneButton2.setText(Html.fromHtml(temp2));

		String temp3 = AppUtil2.getString2(R.string.inrant);
		temp3 = StringUtils.replaceEach(temp3, new String[] { "NUM" },
				new String[] { "*" });
		nameLabelView.setText(Html.fromHtml(temp3));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.first_insurance_fragment, container, false);
		// The arguments must carry a serializable InsuranceBean under bean, since the edits below
		// are filled from it.
		bean = (InsuranceBean) getArguments().getSerializable("bean");
		bindViews();
		setPhoneTexts();
		// Watchers are attached before the setText calls below, so loading the bean's values also
		// runs them and writes the trimmed text back into the bean.
		addInsurantWatcher(insurantNameEdit);
		addInsurantWatcher(insurantAddressEdit);
		addInsurantWatcher(insurantPhoneEdit);
		addInsurantWatcher(idCardEdit);

		insurantNameEdit.setText(bean.getInrant());
		insurantAddressEdit.setText(bean.getInrantAddress());
		insurantPhoneEdit.setText(bean.getInrantPhone());
		idCardEdit.setText(bean.getInrantIdCard());
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement InsurantStepListener fails here with a
			// ClassCastException, not later when the next button is pressed.
			listener = (InsurantStepListener) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnArticleSelectedListener");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.PhoneBT1:
			DialogUtil.showCallServiceDialog(getActivity(), "咨询电话",
					"010-12345678", "Y");
			break;
		case R.id.PhoneBT2:
			DialogUtil.showCallServiceDialog(getActivity(), "服务专线", "95518",
					"Y");
			break;
		case R.id.nextStepBT1:
			String insurerName = insurantNameEdit.getText().toString().trim();
			String insurerAddress = insurantAddressEdit.getText().toString()
					.trim();
			String insurerPhone = insurantPhoneEdit.getText().toString().trim();
			String inrantIdCard = idCardEdit.getText().toString().trim();
			// The bean takes the trimmed input before validation, so a press that is then refused
			// still leaves these values in the bean.
			bean.setInrant(insurerName);
			bean.setInrantAddress(insurerAddress);
			bean.setInrantPhone(insurerPhone);
			bean.setInrantIdCard(inrantIdCard);

			// Name is the only required field; the ID card and phone checks below let an empty
			// value through.
			if ("".equals(insurerName)) {
				AppUtil2.showToast("请输入被保人姓名！", AppUtil2.getContext());
				return;
			}

			// A non-empty ID card must pass isIdCardNumber; a false result shows a toast and stops
			// before the step is reported.
			if (!"".equals(inrantIdCard)
					&& !ValidateUtil.isIdCardNumber(inrantIdCard)) {
				AppUtil2.showToast("请输入正确身份证号码！", AppUtil2.getContext());
				return;
			}

			// A non-empty phone is checked with isElevenDigits, while an empty one is accepted.
			if (!"".equals(insurerPhone)
					&& !ValidateUtil.isElevenDigits(insurerPhone)) {
				AppUtil2.showToast("请输入正确的手机号！", AppUtil2.getContext());
				return;
			}

			// Reached only after every check above passes.
			listener.onStepSelected(1);
			break;

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
