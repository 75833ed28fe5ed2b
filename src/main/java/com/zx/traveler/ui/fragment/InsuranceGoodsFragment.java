/*
 * Goods step of the insurance form, showing goods name, weight, package count and goods type from
 * an InsuranceBean; the user picks the type in SelectGoodsTypeActivity. onCreateView binds views
 * and falls back to InsuranceBean.getInstance() when no bean was set. It then fills the views and
 * attaches a PackageNumberWatcher, so later edits of the package count go straight into the bean.
 * The type picker returns through onActivityResult, which stores the chosen type in the bean and
 * the view. The next button validates the fields, reports step 3 to the host GoodsStepListener and
 * copies the values into the bean.
 */
package com.zx.traveler.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.bean.InsuranceBean;
import com.fenrarex.ui.SelectGoodsTypeActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

/** 投保货物信息 */
public class InsuranceGoodsFragment extends Fragment implements View.OnClickListener {

	private View rootView;

	private TextView goodsNameView;
	private EditText goodsWeightEdit;
	/**
	 * Package-private so PackageNumberWatcher can read it.
	 */
	EditText packageNumberEdit;

	private Button nextButton;
	private LinearLayout bigTypeLayout;
	private LinearLayout smallTypeLayout;
	private TextView smallTypeView;

	private GoodsStepListener listener;
	/**
	 * Sent with the type picker; onActivityResult does not compare against it.
	 */
	private final int requestCode = 103;
	/**
	 * Result code the picker must return for its data to be used.
	 */
	private final int resultCode = 104;
	/**
	 * Read and written by PackageNumberWatcher; kept if already set, otherwise filled in
	 * onCreateView.
	 */
	InsuranceBean bean;

	private void bindViews() {
		goodsNameView = (TextView) rootView.findViewById(R.id.goodsNameTV);
		goodsWeightEdit = (EditText) rootView.findViewById(R.id.goodsWeightET);
		packageNumberEdit = (EditText) rootView
				.findViewById(R.id.packageNumberET);

		bigTypeLayout = (LinearLayout) rootView
				.findViewById(R.id.goodsBigTypeLL);
		smallTypeLayout = (LinearLayout) rootView
				.findViewById(R.id.goodsSmallTypeLL);
		smallTypeView = (TextView) rootView.findViewById(R.id.goodsSmallTypeTV);

		nextButton = (Button) rootView.findViewById(R.id.nextStepBT3);

		nextButton.setOnClickListener(this);
		bigTypeLayout.setOnClickListener(this);
		smallTypeLayout.setOnClickListener(this);
	}

	private void addPackageWatcher(EditText watchedEdit) {
		watchedEdit.addTextChangedListener(new PackageNumberWatcher(this,
				watchedEdit));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.three_insurance_fragment,
				container, false);
		bindViews();
		if (bean == null) {
			bean = InsuranceBean.getInstance();
		}
		AppLog.error("ThreeInsuranceFragment",
				"bean.getGoodsWeight():" + bean.getGoodsWeight());
		goodsNameView.setText(bean.getGoodsName());
		goodsWeightEdit.setText(bean.getGoodsWeight());
		smallTypeView.setText(bean.getGoodsSmallType());
		packageNumberEdit.setText(bean.getPackageNumber());
		// The watcher is added after setText, so loading the saved count does not run it.
		addPackageWatcher(packageNumberEdit);
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The requestCode parameter shadows the field and is not checked; any result with code 104
		// is used, and its extras are read directly.
		if (resultCode == this.resultCode) {
			Bundle bundle = data.getExtras();
			int position = bundle.getInt("position");
			// Only position 2 updates the type; for example, a result with position 1 is received
			// but changes nothing.
			if (position == 2) {
				AppLog.error("ThreeInsuranceFragment", "position--------------"
						+ position);
				String goodsTypeId = bundle.getString("goodsTypeId");
				String goodsInfo = bundle.getString("goodsInfo");
				bean.setGoodsTypeId(goodsTypeId);
				bean.setGoodsSmallType(goodsInfo);
				smallTypeView.setText(goodsInfo);
				AppLog.error("ThreeInsuranceFragment", "goodsInfo--------------"
						+ goodsInfo);
			}
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (GoodsStepListener) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnArticleSelectedListener");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping either the big-type or the small-type row opens the same picker.
		case R.id.goodsBigTypeLL:
		case R.id.goodsSmallTypeLL:
			Intent intent = new Intent(AppUtil2.getContext(),
					SelectGoodsTypeActivity.class);
			startActivityForResult(intent, requestCode);
			break;
		case R.id.nextStepBT3:
			String goodsName = goodsNameView.getText().toString().trim();
			String goodsWeight = goodsWeightEdit.getText().toString().trim();
			String packageNumber = packageNumberEdit.getText().toString()
					.trim();
			String smallType = smallTypeView.getText().toString().trim();

			if ("".equals(goodsName)) {
				AppUtil2.showToast("货物名称不能为空！",
						AppUtil2.getContext());
				return;
			}

			// Weight is optional; a non-empty value is parsed as a double and anything over 10000
			// is refused, so 10000 passes and 10000.5 does not.
			if (!"".equals(goodsWeight)
					&& Double.parseDouble(goodsWeight) > 10000) {
				AppUtil2.showToast("货物重量不能超过一万吨！",
						AppUtil2.getContext());
				return;
			}

			if ("".equals(packageNumber)) {
				AppUtil2.showToast("包装件数不能为空！",
						AppUtil2.getContext());
				return;
			}

			if ("".equals(smallType)) {
				AppUtil2.showToast("请选择货物类型！",
						AppUtil2.getContext());
				return;
			}
			// The listener runs before the four setters below, so anything the host reads from the
			// bean during this call holds the earlier values.
			listener.onStepSelected(3);
			bean.setGoodsName(goodsName);
			bean.setGoodsWeight(goodsWeight);
			bean.setGoodsSmallType(smallType);
			bean.setPackageNumber(packageNumber);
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
