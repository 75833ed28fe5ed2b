/*
 * Shows the current user's credit breakdown: overall score, star level, identity and deposit
 * status, order counts and good/bad appraisal counts. onCreateView inflates the layout, picks the
 * credit-standard page address, caches every child view in fields, then starts a CreditInfoTask.
 * That task writes straight into these package-private fields, so the lookups must finish before
 * the task is started. The button opens the credit-standard page in NoticeDetailActivity.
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
import com.fenrarex.ui.NoticeDetailActivity;
import com.zx.traveler.util.AppLog;

import java.util.ArrayList;

/**
 * 用户信用信息页面
 */
@SuppressLint("ValidFragment")
public class CreditFragment extends Fragment implements View.OnClickListener {

	/**
	 * Root of the inflated layout; every lookup in initViews searches under it.
	 */
	private View rootView;
	RatingBar ratingBar;
	private Button appriseButton;// 信用标准查看按钮
	
	TextView totalMarkText;// 总评分
	TextView personInfoText;// 个人信息评分
	TextView identifyTypeText;// 实名认证状态
	TextView identifyMarkText;// 实名认证评分
	TextView cautionMoneyTypeText;// 保证金缴纳状态
	TextView cautionMoneyMarkText;// 保证金评分
	RelativeLayout cautionMoneyLayout;// 保证金布局
	TextView dealOrderText;// 交易订单评分
	TextView orderDealNumberText;// 订单成交笔数
	TextView orderDealNumberMarkText;// 订单成交笔数评分
	TextView orderPayLineNumberText;// 在线支付笔数
	TextView orderPayLineNumberMarkText;// 在线支付分数
	TextView evaluationInformationNumberText;// 评价信息评分
	TextView goodAppriseNumberText;// 好评次数
	TextView goodAppriseNumberMarkText;// 好评次数评分
	TextView goodType1Text;// 好评分项次数
	TextView goodType2Text;// 好评分项次数
	TextView goodType3Text;// 好评分项次数
	TextView goodType4Text;// 好评分项次数
	TextView goodType5Text;// 好评分项次数
	TextView badAppriseNumberText;// 差评次数
	TextView badAppriseNumberMarkText;// 差评次数评分
	TextView badType1Text;// 差评分项次数
	TextView badType2Text;// 差评分项次数
	TextView badType3Text;// 差评分项次数
	TextView badType4Text;// 差评分项次数
	TextView badType5Text;// 差评分项次数
	
	TextView goodFlag1Text;// 好评分项名称
	TextView goodFlag3Text;// 好评分项名称
	TextView goodFlag5Text;// 好评分项名称
	TextView badFlag1Text;// 差评分项名称
	TextView badFlag2Text;// 差评分项名称
	TextView badFlag3Text;// 差评分项名称
	TextView badFlag4Text;// 差评分项名称
	TextView badFlag5Text;// 差评分项名称
	
	TextView goodFlag2Text;// 好评分项名称
	TextView goodFlag4Text;// 好评分项名称
	
	/**
	 * Left null here; CreditInfoTask builds it from starImage1 to starImage5 when results arrive.
	 */
	ArrayList<ImageView> starImages;// 星级的ImageView列表
	ImageView starImage1;// 星1
	ImageView starImage2;// 星2
	ImageView starImage3;// 星3
	ImageView starImage4;// 星4
	ImageView starImage5;// 星5
	
	/**
	 * Passed as the "url" extra when the credit-standard button is tapped.
	 */
	private String url;// 信用标准跳转url

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false leaves attaching the view to the container to the fragment framework.
		rootView = inflater.inflate(R.layout.fragment_apprise_item1, container,
				false);
		
		// Both sides are fixed literals that differ, so the comparison is false and url is set by
		// the else branch.
		if("www.app-server.example".equals("192.168.1.250:80")){
			url = "http://192.168.1.250:84/credit.html";
		}else{
			url = "http://www.credit-site.example/credit.html";
		}
		// 初始化view
		initViews();
		// 加载用户信用状态信息
		loadCreditInfo();
		return rootView;
	}
	
	/**
	 * 初始化View
	 */
	private void initViews(){
		// 星级评分控件
		ratingBar = (RatingBar) rootView.findViewById(R.id.appriseRatingBar);
		
		// This fragment handles the click itself, branching on the view id in onClick.
		appriseButton = (Button) rootView.findViewById(R.id.appriseBT);
		appriseButton.setOnClickListener(this);
		
		totalMarkText = (TextView) rootView.findViewById(R.id.totalMarkTV);
		personInfoText = (TextView) rootView.findViewById(R.id.personInfoTV);
		identifyTypeText = (TextView) rootView.findViewById(R.id.identifyTypeTV);
		identifyMarkText = (TextView) rootView.findViewById(R.id.identifyMarkTV);
		cautionMoneyTypeText = (TextView) rootView.findViewById(R.id.cautionMoneyTypeTV);
		cautionMoneyMarkText = (TextView) rootView.findViewById(R.id.cautionMoneyMarkTV);
		cautionMoneyLayout = (RelativeLayout) rootView.findViewById(R.id.cautionMoneyRL);
		dealOrderText = (TextView) rootView.findViewById(R.id.dealOrderTV);
		orderDealNumberText = (TextView) rootView.findViewById(R.id.orderDealNumberTV);
		orderDealNumberMarkText = (TextView) rootView.findViewById(R.id.orderDealNumberMarkTV);
		orderPayLineNumberText = (TextView) rootView.findViewById(R.id.orderPayLineNumberTV);
		orderPayLineNumberMarkText = (TextView) rootView.findViewById(R.id.orderPayLineNumberMarkTV);
		evaluationInformationNumberText = (TextView) rootView.findViewById(R.id.evaluationInformationNumberTV);
		goodAppriseNumberText = (TextView) rootView.findViewById(R.id.dealGoodAppriseNumberTV);
		goodAppriseNumberMarkText = (TextView) rootView.findViewById(R.id.dealGoodAppriseNumberMarkTV);
		goodType1Text = (TextView) rootView.findViewById(R.id.AppriseGoodType1);
		goodType2Text = (TextView) rootView.findViewById(R.id.AppriseGoodType2);
		goodType3Text = (TextView) rootView.findViewById(R.id.AppriseGoodType3);
		goodType4Text = (TextView) rootView.findViewById(R.id.AppriseGoodType4);
		goodType5Text = (TextView) rootView.findViewById(R.id.AppriseGoodType5);
		
		// Only the good-appraisal label views are looked up here by these ids; CreditInfoTask
		// relabels them for versions other than 2.
		goodFlag1Text = (TextView) rootView.findViewById(R.id.flagApprise1TV);
		goodFlag3Text = (TextView) rootView.findViewById(R.id.flagApprise3TV);
		goodFlag5Text = (TextView) rootView.findViewById(R.id.flagApprise5TV);
		
		goodFlag2Text = (TextView) rootView.findViewById(R.id.flagApprise2TV);
		goodFlag4Text = (TextView) rootView.findViewById(R.id.flagApprise4TV);
		
		starImage1 = (ImageView) rootView.findViewById(R.id.imageView1);
		starImage2 = (ImageView) rootView.findViewById(R.id.imageView2);
		starImage3 = (ImageView) rootView.findViewById(R.id.imageView3);
		starImage4 = (ImageView) rootView.findViewById(R.id.imageView4);
		starImage5 = (ImageView) rootView.findViewById(R.id.imageView5);
		// The bad-appraisal count, score and per-item views are filled by CreditInfoTask from the
		// server response.
		badAppriseNumberText = (TextView) rootView.findViewById(R.id.dealBadAppriseNumberTV);
		badAppriseNumberMarkText = (TextView) rootView.findViewById(R.id.dealBadAppriseNumberMarkTV);
		badType1Text = (TextView) rootView.findViewById(R.id.AppriseBadType1);
		badType2Text = (TextView) rootView.findViewById(R.id.AppriseBadType2);
		badType3Text = (TextView) rootView.findViewById(R.id.AppriseBadType3);
		badType4Text = (TextView) rootView.findViewById(R.id.AppriseBadType4);
		badType5Text = (TextView) rootView.findViewById(R.id.AppriseBadType5);
		
		badFlag1Text = (TextView) rootView.findViewById(R.id.flagBadApprise1TV);
		badFlag2Text = (TextView) rootView.findViewById(R.id.flagBadApprise2TV);
		badFlag3Text = (TextView) rootView.findViewById(R.id.flagBadApprise3TV);
		badFlag4Text = (TextView) rootView.findViewById(R.id.flagBadApprise4TV);
		badFlag5Text = (TextView) rootView.findViewById(R.id.flagBadApprise5TV);
	}
	
	/**
	 * 加载用户信用信息
	 */
	private void loadCreditInfo(){
		// The task gets this fragment so it can write results into the cached views, and the
		// activity as its context.
		new CreditInfoTask(this, getActivity()).startTask();
	}

	@Override
	public void onClick(View v) {
		// Only the credit-standard button is handled; other ids fall through to default and do
		// nothing.
		switch (v.getId()) {
		// 信用标准查看
		case R.id.appriseBT:
			// The title and url go in a Bundle, which NoticeDetailActivity reads under the keys
			// "title" and "url".
			Intent htmlIntent = new Intent(this.getActivity(),
					NoticeDetailActivity.class);
			Bundle b = new Bundle();
			b.putString("title", "信用标准");
			b.putString("url", url);
			AppLog.error("AppriseFragmentItem1", "htmlUrl-------"+url);
			htmlIntent.putExtras(b);
			// Starts the activity in a new task.
			htmlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(htmlIntent);
			break;

		default:
			break;
		}
	}
}
