/*
 * Shows the user's credit summary. onCreate sets the credit-standard page address, binds the
 * rating bar, the score and count labels and the good and bad appraisal rows, then starts
 * MyAppraiseLoader with this activity. The only button opens NoticeDetailActivity with that
 * address as the url extra.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;

public class MyAppraiseActivity extends BaseActivity{
	RatingBar ratingBar;
	private Button appraiseButton;
	/**
	 * Package-private labels for totals, identity, deposit, order counts and the five good and
	 * five bad appraisal types and flags; this class only binds them and writes no text to them.
	 */
	TextView totalMarkView, personInfoView, identifyTypeView, 
	identifyMarkView, cautionMoneyTypeView, cautionMoneyMarkView, 
	dealOrderView, orderDealCountView, orderDealMarkView, orderPayLineCountView,
	orderPayLineMarkView, evaluationCountView, goodAppraiseCount, 
	goodAppraiseMark, goodType1, goodType2, goodType3, goodType4, 
	goodType5, goodFlag1, goodFlag2, goodFlag3, goodFlag4, goodFlag5, 
	badAppraiseCount, badAppraiseMark,badType1,badType2, badType3, 
	badType4, badType5,badFlag1,badFlag2,badFlag3, badFlag4, badFlag5;
	RelativeLayout cautionMoneyLayout;
	/**
	 * Set in onCreate before the user can tap the button, then sent as the url extra.
	 */
	private String creditUrl;
	
	private void onComplete() {
		ratingBar= (RatingBar) findViewById(R.id.appriseRatingBar);
		appraiseButton = (Button) findViewById(R.id.appriseBT);
		// The listener is set during binding, so taps route to the appriseBT case of onClick.
		appraiseButton.setOnClickListener(this);
		
		totalMarkView= (TextView) findViewById(R.id.totalMarkTV);
		personInfoView= (TextView) findViewById(R.id.personInfoTV);
		identifyTypeView= (TextView) findViewById(R.id.identifyTypeTV);
		identifyMarkView= (TextView) findViewById(R.id.identifyMarkTV);
		cautionMoneyTypeView= (TextView) findViewById(R.id.cautionMoneyTypeTV);
		cautionMoneyMarkView= (TextView) findViewById(R.id.cautionMoneyMarkTV);
		cautionMoneyLayout= (RelativeLayout) findViewById(R.id.cautionMoneyRL);
		dealOrderView= (TextView) findViewById(R.id.dealOrderTV);
		orderDealCountView= (TextView) findViewById(R.id.orderDealNumberTV);
		orderDealMarkView= (TextView) findViewById(R.id.orderDealNumberMarkTV);
		orderPayLineCountView= (TextView) findViewById(R.id.orderPayLineNumberTV);
		orderPayLineMarkView= (TextView) findViewById(R.id.orderPayLineNumberMarkTV);
		evaluationCountView= (TextView) findViewById(R.id.evaluationInformationNumberTV);
		goodAppraiseCount= (TextView) findViewById(R.id.dealGoodAppriseNumberTV);
		goodAppraiseMark= (TextView) findViewById(R.id.dealGoodAppriseNumberMarkTV);
		goodType1= (TextView) findViewById(R.id.AppriseGoodType1);
		goodType2= (TextView) findViewById(R.id.AppriseGoodType2);
		goodType3= (TextView) findViewById(R.id.AppriseGoodType3);
		goodType4= (TextView) findViewById(R.id.AppriseGoodType4);
		goodType5= (TextView) findViewById(R.id.AppriseGoodType5);
		goodFlag1= (TextView) findViewById(R.id.flagApprise1TV);
		goodFlag3= (TextView) findViewById(R.id.flagApprise3TV);
		goodFlag5= (TextView) findViewById(R.id.flagApprise5TV);
		goodFlag2= (TextView) findViewById(R.id.flagApprise2TV);
		goodFlag4= (TextView) findViewById(R.id.flagApprise4TV);
		badAppraiseCount= (TextView) findViewById(R.id.dealBadAppriseNumberTV);
		badAppraiseMark= (TextView) findViewById(R.id.dealBadAppriseNumberMarkTV);
		badType1= (TextView) findViewById(R.id.AppriseBadType1);
		badType2= (TextView) findViewById(R.id.AppriseBadType2);
		badType3= (TextView) findViewById(R.id.AppriseBadType3);
		badType4= (TextView) findViewById(R.id.AppriseBadType4);
		badType5= (TextView) findViewById(R.id.AppriseBadType5);
		badFlag1= (TextView) findViewById(R.id.flagBadApprise1TV);
		badFlag2= (TextView) findViewById(R.id.flagBadApprise2TV);
		badFlag3= (TextView) findViewById(R.id.flagBadApprise3TV);
		badFlag4= (TextView) findViewById(R.id.flagBadApprise4TV);
		badFlag5= (TextView) findViewById(R.id.flagBadApprise5TV);
	}

	private void loadAppraiseData() {
		// Passes this activity twice to the loader; execute returns at once and the load completes
		// later.
		new MyAppraiseLoader(this, this).execute();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.appriseBT:
			
			// Title and url go into a Bundle that is copied into the intent's extras, and NEW_TASK
			// is added to its flags.
			Intent in = new Intent(MyAppraiseActivity.this, NoticeDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "信用标准");
			bundle.putString("url", creditUrl);
			in.putExtras(bundle);
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(in);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_apprise);
		setHeader(0, this, "\u6211\u7684\u4fe1\u7528", 0, null);
		// creditUrl must be assigned here, before any click, or onClick would send a null url
		// extra.
		if ("www.service-host.example".equals("192.168.1.250:80")) {
			creditUrl = "http://192.168.1.250:84/credit.html";
		} else {
			creditUrl = "http://www.credit-host.example/credit.html";
		}
		
		// Binding runs before loading, so the loader starts with the view fields already assigned.
		onComplete();
		loadAppraiseData();
		
	}

}
