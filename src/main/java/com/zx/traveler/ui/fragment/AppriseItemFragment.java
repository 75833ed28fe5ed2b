/*
 * Shows the credit rating detail screen. onCreateView inflates the layout and picks the address of
 * the credit-standard page. It then binds every widget into fields and starts a background task
 * that is handed this fragment. The only interaction is the button, which opens that page in
 * NoticeDetailActivity using the address chosen at creation. The widget fields stay null until
 * bindViews has run inside onCreateView.
 */
package com.zx.traveler.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.data.ConfigManager;
import com.fenrarex.ui.NoticeDetailActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.ValidateUtil;

import java.util.ArrayList;

/**
 * 评价详情
 * 
 */
@SuppressLint("ValidFragment")
public class AppriseItemFragment extends Fragment implements View.OnClickListener {

	/**
	 * Root of the inflated layout. Every findViewById in bindViews searches inside it, so it must
	 * be set before bindViews runs.
	 */
	private View rootView;
	private Button appriseButton;

	RatingBar ratingBar;

	TextView totalMark, personInfo, identifyType, identifyMark, cautionMoneyType, cautionMoneyMark;
	TextView dealOrder, orderDealNumber, orderDealNumberMark;
	TextView orderPayLineNumber, orderPayLineNumberMark;
	TextView evaluationCount;
	TextView goodAppriseCount, goodAppriseMark;
	TextView badAppriseCount, badAppriseMark;
	TextView goodType1, goodType2, goodType3, goodType4, goodType5, badType1, badType2, badType3, badType4, badType5;
	TextView goodFlag1, goodFlag2, goodFlag3, goodFlag4, goodFlag5;
	TextView badFlag1, badFlag2, badFlag3, badFlag4, badFlag5;

	ImageView ratingStar1, ratingStar2, ratingStar3, ratingStar4, ratingStar5;
	/**
	 * Recreated as an empty list each time onCreateView runs.
	 */
	ArrayList<ImageView> stars;

	RelativeLayout cautionMoneyLayout;
	/**
	 * Address of the credit-standard page that is passed to NoticeDetailActivity. It is set once
	 * per onCreateView and read by onClick.
	 */
	private String url;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_apprise_item1, container, false);
		if ("www.credit-portal.example".equals("192.168.1.250:80")) {
			url = "http://www.credit-portal.example/myLogistics/credit.html";
		} else {
			// When the CREDIT_HTML configuration value is blank, the fixed credit page below is
			// used, so the button still has an address to open.
			url = ConfigManager.getInstance(getActivity()).getValue("CREDIT_HTML");
			if (ValidateUtil.isBlank(url)) {
				url = "http://www.credit-portal.example/myLogistics/credit.html";
			}
		}
		// A fresh list per view creation, so entries from an earlier view are not carried over.
		stars = new ArrayList<ImageView>();
		// Views are bound before loadData, so the fields already refer to this view when the task
		// is given the fragment.
		bindViews();
		loadData();
		return rootView;
	}

	/**
	 * Looks up each widget by id in rootView and keeps it in a field. Only the apprise button gets
	 * a listener, and this fragment handles its click.
	 */
	private void bindViews() {
		ratingBar = (RatingBar) rootView.findViewById(R.id.appriseRatingBar);
		appriseButton = (Button) rootView.findViewById(R.id.appriseBT);
		appriseButton.setOnClickListener(this);

		totalMark = (TextView) rootView.findViewById(R.id.totalMarkTV);
		personInfo = (TextView) rootView.findViewById(R.id.personInfoTV);
		identifyType = (TextView) rootView.findViewById(R.id.identifyTypeTV);
		identifyMark = (TextView) rootView.findViewById(R.id.identifyMarkTV);
		cautionMoneyType = (TextView) rootView.findViewById(R.id.cautionMoneyTypeTV);
		cautionMoneyMark = (TextView) rootView.findViewById(R.id.cautionMoneyMarkTV);
		cautionMoneyLayout = (RelativeLayout) rootView.findViewById(R.id.cautionMoneyRL);
		dealOrder = (TextView) rootView.findViewById(R.id.dealOrderTV);
		orderDealNumber = (TextView) rootView.findViewById(R.id.orderDealNumberTV);
		orderDealNumberMark = (TextView) rootView.findViewById(R.id.orderDealNumberMarkTV);
		orderPayLineNumber = (TextView) rootView.findViewById(R.id.orderPayLineNumberTV);
		orderPayLineNumberMark = (TextView) rootView.findViewById(R.id.orderPayLineNumberMarkTV);
		evaluationCount = (TextView) rootView.findViewById(R.id.evaluationInformationNumberTV);
		goodAppriseCount = (TextView) rootView.findViewById(R.id.dealGoodAppriseNumberTV);
		goodAppriseMark = (TextView) rootView.findViewById(R.id.dealGoodAppriseNumberMarkTV);

		goodType1 = (TextView) rootView.findViewById(R.id.AppriseGoodType1);
		goodType2 = (TextView) rootView.findViewById(R.id.AppriseGoodType2);
		goodType3 = (TextView) rootView.findViewById(R.id.AppriseGoodType3);
		goodType4 = (TextView) rootView.findViewById(R.id.AppriseGoodType4);
		goodType5 = (TextView) rootView.findViewById(R.id.AppriseGoodType5);

		goodFlag1 = (TextView) rootView.findViewById(R.id.flagApprise1TV);
		goodFlag3 = (TextView) rootView.findViewById(R.id.flagApprise3TV);
		goodFlag5 = (TextView) rootView.findViewById(R.id.flagApprise5TV);
		goodFlag2 = (TextView) rootView.findViewById(R.id.flagApprise2TV);
		goodFlag4 = (TextView) rootView.findViewById(R.id.flagApprise4TV);

		ratingStar1 = (ImageView) rootView.findViewById(R.id.imageView1);
		ratingStar2 = (ImageView) rootView.findViewById(R.id.imageView2);
		ratingStar3 = (ImageView) rootView.findViewById(R.id.imageView3);
		ratingStar4 = (ImageView) rootView.findViewById(R.id.imageView4);
		ratingStar5 = (ImageView) rootView.findViewById(R.id.imageView5);

		badAppriseCount = (TextView) rootView.findViewById(R.id.dealBadAppriseNumberTV);
		badAppriseMark = (TextView) rootView.findViewById(R.id.dealBadAppriseNumberMarkTV);
		badType1 = (TextView) rootView.findViewById(R.id.AppriseBadType1);
		badType2 = (TextView) rootView.findViewById(R.id.AppriseBadType2);
		badType3 = (TextView) rootView.findViewById(R.id.AppriseBadType3);
		badType4 = (TextView) rootView.findViewById(R.id.AppriseBadType4);
		badType5 = (TextView) rootView.findViewById(R.id.AppriseBadType5);

		badFlag1 = (TextView) rootView.findViewById(R.id.flagBadApprise1TV);
		badFlag2 = (TextView) rootView.findViewById(R.id.flagBadApprise2TV);
		badFlag3 = (TextView) rootView.findViewById(R.id.flagBadApprise3TV);
		badFlag4 = (TextView) rootView.findViewById(R.id.flagBadApprise4TV);
		badFlag5 = (TextView) rootView.findViewById(R.id.flagBadApprise5TV);

	}

	private void loadData() {
		// The task is given both the fragment and its activity, and start3 is the call used to run
		// it.
		new AppriseItemTask(AppriseItemFragment.this, getActivity()).start3();
	}

	@Override
	public void onClick(View v) {
		// Only the apprise button is registered with this listener, so any other id falls through
		// to the no-op default.
		switch (v.getId()) {
		case R.id.appriseBT:
			Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
			Bundle extras = new Bundle();
			// The title extra is the fixed page heading, and the url extra is the address chosen
			// in onCreateView.
			extras.putString("title", "信用标准");
			extras.putString("url", url);
			// Logs the address at error level each time the page is opened.
			AppLog.error("AppriseFragmentItem1", "htmlUrl-------" + url);
			intent.putExtras(extras);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

}
