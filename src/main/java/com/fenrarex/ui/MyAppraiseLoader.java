/*
 * Fetches the user's appraisal summary and fills MyAppraiseActivity's rating, score and count
 * views from it. doInBackground sends userId and a userType derived from AppConfig.currentVersion.
 * onSuccess then lays out one of two row sets: version 1 shows five good and five bad categories,
 * while other versions relabel the rows, hide the fifth and show different counts. Every view
 * field it touches must already be bound by the activity before the task completes.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.view.View;

import com.zx.traveler.bean.AppriseListItemBean;
import com.zx.traveler.bean.AppriseListItemContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class MyAppraiseLoader extends BackgroundTask {
	private AppriseListItemBean result;
	final MyAppraiseActivity activity;

	MyAppraiseLoader(MyAppraiseActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// Only a parsed reply with status 200 and content updates the screen; anything else leaves
		// the views unchanged.
		if (result != null && result.getStatus() == 200) {
			AppriseListItemContentBean contentBean = result.getContent();
			if (contentBean != null) {
				// The rating bar is capped at 5, so a level of 7 shows five stars, while a level
				// of 3 shows three.
				if (contentBean.getLevel() > 5) {
					activity.ratingBar.setRating(5);
				} else {
					activity.ratingBar.setRating((float) contentBean.getLevel());
				}

				activity.totalMarkView.setText(contentBean.getScore() + "");
				activity.personInfoView.setText("(" + contentBean.getUserInfomationScore() + "分)");
				activity.identifyMarkView.setText("(" + contentBean.getAuthenticationScore() + "分)");
				// Authentication and margin both treat 1 as done; any other value shows the
				// negative text.
				if (contentBean.getAuthentication() == 1) {
					activity.identifyTypeView.setText("已认证");
				} else {
					activity.identifyTypeView.setText("未认证");
				}
				// Version 1 hides the margin section entirely, so margin score and type are only
				// written for other versions.
				if (AppConfig.currentVersion == 1) {
					activity.cautionMoneyLayout.setVisibility(View.GONE);
				} else {
					activity.cautionMoneyLayout.setVisibility(View.VISIBLE);
					if (contentBean.getMargin() == 1) {
						activity.cautionMoneyTypeView.setText("已缴纳");
					} else {
						activity.cautionMoneyTypeView.setText("未缴纳");
					}
					activity.cautionMoneyMarkView.setText("(" + contentBean.getMarginScore() + "分)");
				}
				activity.dealOrderView.setText("(" + contentBean.getOrderDealScore() + "分)");
				activity.orderDealCountView.setText(contentBean.getOrderNumber() + "笔");
				activity.orderDealMarkView.setText("(" + contentBean.getOrderNumberScore() + "分)");
				activity.orderPayLineCountView.setText(contentBean.getPayOnline() + "笔");
				activity.orderPayLineMarkView.setText("(" + contentBean.getPayOnlineScore() + "分)");
				activity.evaluationCountView.setText("(" + contentBean.getEvaluateScore() + "分)");
				activity.goodAppraiseCount.setText(contentBean.getGoodEvaluateNumber() + "次");
				activity.goodAppraiseMark.setText("(" + contentBean.getGoodEvaluateNumberScore() + "分)");

				if (AppConfig.currentVersion == 1) {
					activity.goodType1.setText("(" + contentBean.getPickInTimeNumber() + "次)");
					activity.goodType3.setText("(" + contentBean.getReceiptInTimeNumber() + "次)");
					activity.goodType5.setText("(" + contentBean.getGoodAttitudeNumber() + "次)");
					activity.goodType2.setText("(" + contentBean.getTransportInTimeNumber() + "次)");
					activity.goodType4.setText("(" + contentBean.getNoBrokenGoodsNumber() + "次)");

					activity.badAppraiseCount.setText(contentBean.getBadEvaluateNumber() + "次");
					activity.badAppraiseMark.setText("(" + contentBean.getBadEvaluateNumberScore() + "分)");
					activity.badType1.setText("(" + contentBean.getPickDelayNumber() + "次)");
					activity.badType3.setText("(" + contentBean.getReceiptDelayNumber() + "次)");
					activity.badType5.setText("(" + contentBean.getBadAttitudeNumber() + "次)");
					activity.badType2.setText("(" + contentBean.getTransportDelayNumber() + "次)");
					activity.badType4.setText("(" + contentBean.getBrokenGoodsNumber() + "次)");
				} else {
					// Other roles reuse the rows with relabelled captions and one row hidden
					activity.goodFlag1.setText("装车及时");
					activity.goodFlag3.setText("支付及时");
					// Both the caption and its count are hidden for the fifth good row, and
					// likewise for the bad row below.
					activity.goodFlag5.setVisibility(View.GONE);
					activity.goodFlag2.setText("签收及时");
					activity.goodFlag4.setText("合作态度好");

					activity.goodType5.setVisibility(View.GONE);
					activity.goodType1.setText("(" + contentBean.getLoadInTimeNumber() + "次)");
					activity.goodType3.setText("(" + contentBean.getPayInTimeNumber() + "次)");
					activity.goodType2.setText("(" + contentBean.getSignInTimeNumber() + "次)");
					activity.goodType4.setText("(" + contentBean.getGoodAttitudeNumber() + "次)");

					activity.badFlag1.setText("装车不及时");
					activity.badFlag3.setText("支付不及时");
					activity.badFlag5.setVisibility(View.GONE);
					activity.badFlag2.setText("签收不及时");
					activity.badFlag4.setText("合作态度差");

					activity.badType5.setVisibility(View.GONE);
					activity.badAppraiseCount.setText(contentBean.getBadEvaluateNumber() + "次");
					activity.badAppraiseMark.setText("(" + contentBean.getBadEvaluateNumberScore() + "分)");
					activity.badType1.setText("(" + contentBean.getLoadDelyNumber() + "次)");
					activity.badType3.setText("(" + contentBean.getPayDelyNumber() + "次)");
					activity.badType2.setText("(" + contentBean.getSignDelyNumber() + "次)");
					activity.badType4.setText("(" + contentBean.getBadAttitudeNumber() + "次)");
				}
			}
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();

		content.put("userId", AppConfig.userId);
		// The user type sent is 1 for currentVersion 1 and 2 for every other version.
		int userRole = 2;
		if (AppConfig.currentVersion == 1) {
			userRole = 1;
		}
		content.put("userType", userRole);
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("inCode", "110006");
		param.put("tokenId", AppConfig.tokenId);
		param.put("content", content);
		try {
			String josnBody = HttpManager.postJson(this.activity, param);
			AppLog.debug("MyAppraiseActivity", "josnBody:" + josnBody);

			// A network or parse failure is only printed, leaving result null so onSuccess does
			// nothing.
			result = HttpManager.parseBean(josnBody, AppriseListItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
