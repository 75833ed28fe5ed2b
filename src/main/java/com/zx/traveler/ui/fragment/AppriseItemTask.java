/*
 * Fetches the current user's credit rating in the background and fills an AppriseItemFragment's
 * widgets with it. doInBackground builds a nested request map with the user id, the token, a user
 * type picked from AppConfig.currentVersion and a fixed inCode. It posts the map through
 * HttpManager and keeps the parsed AppriseListItemBean in a field, and onSuccess reads that field,
 * so it relies on doInBackground having run first. The fragment is shared state: the task writes
 * straight into its views and its stars list, so those views must exist before onSuccess runs.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;
import android.view.View;

import com.zx.traveler.bean.AppriseListItemBean;
import com.zx.traveler.bean.AppriseListItemContentBean;
import com.zx.traveler.bean.CommonViewBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.CreditLevelRenderer;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class AppriseItemTask extends BackgroundTask {
	/**
	 * Response parsed in doInBackground; stays null if posting or parsing throws, and then
	 * onSuccess changes nothing.
	 */
	private AppriseListItemBean appriseBean;
	final AppriseItemFragment fragment;
	AppriseItemTask(AppriseItemFragment appriseFragment,Context context) {
		super(context);
		fragment = appriseFragment;
	}

	@Override
	public void onSuccess() {
		// Only a non-null response with status 200 and non-null content updates the UI; in every
		// other case the views keep what they showed.
		if (appriseBean != null
				&& appriseBean.getStatus() == 200) {
			if (appriseBean.getContent() != null) {
				AppriseListItemContentBean mContent = appriseBean.getContent();
				// The CommonViewBean only carries the level into CreditLevelRenderer, which draws
				// it on the rating bar and the five star views added below.
				CommonViewBean b = new CommonViewBean();
				b.setCarCreditLevel(mContent.getLevel());
				// Stars are added in order one to five, so each list index follows the star's
				// position.
				fragment.stars.add(fragment.ratingStar1);
				fragment.stars.add(fragment.ratingStar2);
				fragment.stars.add(fragment.ratingStar3);
				fragment.stars.add(fragment.ratingStar4);
				fragment.stars.add(fragment.ratingStar5);
				CreditLevelRenderer.render(b, fragment.ratingBar, fragment.stars, true);
				
				// Concatenating with an empty string turns the numeric score into text.
				fragment.totalMark.setText(mContent.getScore() + "");
				fragment.personInfo.setText("("+mContent.getUserInfomationScore()+"分)");
				fragment.identifyMark.setText("("+mContent.getAuthenticationScore()+"分)");
				// Only an authentication value of 1 shows the verified label; 0 or any other value
				// shows the unverified one.
				if(mContent.getAuthentication()==1){
					fragment.identifyType.setText("已认证");
				}else{
					fragment.identifyType.setText("未认证");
				}
				// Version 1 hides the deposit row; other versions show it, with the paid label
				// only when margin is 1, followed by its score.
				if(AppConfig.currentVersion==1){
					fragment.cautionMoneyLayout.setVisibility(View.GONE);
				}else{
					fragment.cautionMoneyLayout.setVisibility(View.VISIBLE);
					if(mContent.getMargin()==1){
						fragment.cautionMoneyType.setText("已缴纳");
					}else{
						fragment.cautionMoneyType.setText("未缴纳");
					}
					fragment.cautionMoneyMark.setText("("+mContent.getMarginScore()+"分)");
				}
				fragment.dealOrder.setText("("+mContent.getOrderDealScore()+"分)");
				fragment.orderDealNumber.setText(mContent.getOrderNumber()+"笔");
				fragment.orderDealNumberMark.setText("("+mContent.getOrderNumberScore()+"分)");
				fragment.orderPayLineNumber.setText(mContent.getPayOnline()+"笔");
				fragment.orderPayLineNumberMark.setText("("+mContent.getPayOnlineScore()+"分)");
				fragment.evaluationCount.setText("("+mContent.getEvaluateScore()+"分)");
				fragment.goodAppriseCount.setText(mContent.getGoodEvaluateNumber()+"次");
				fragment.goodAppriseMark.setText("("+mContent.getGoodEvaluateNumberScore()+"分)");
				// Version 1 keeps the layout's own labels and fills all five good and five bad
				// counts with the pickup, receipt, attitude, transport and damage numbers.
				if(AppConfig.currentVersion==1){
					fragment.goodType1.setText("("+mContent.getPickInTimeNumber()+"次)");
					fragment.goodType3.setText("("+mContent.getReceiptInTimeNumber()+"次)");
					fragment.goodType5.setText("("+mContent.getGoodAttitudeNumber()+"次)");
					fragment.goodType2.setText("("+mContent.getTransportInTimeNumber()+"次)");
					fragment.goodType4.setText("("+mContent.getNoBrokenGoodsNumber()+"次)");
					fragment.badAppriseCount.setText(mContent.getBadEvaluateNumber()+"次");
					fragment.badAppriseMark.setText("("+mContent.getBadEvaluateNumberScore()+"分)");
					fragment.badType1.setText("("+mContent.getPickDelayNumber()+"次)");
					fragment.badType3.setText("("+mContent.getReceiptDelayNumber()+"次)");
					fragment.badType5.setText("("+mContent.getBadAttitudeNumber()+"次)");
					fragment.badType2.setText("("+mContent.getTransportDelayNumber()+"次)");
					fragment.badType4.setText("("+mContent.getBrokenGoodsNumber()+"次)");
				}else{
					// Other versions relabel the first four reasons as loading, payment, signing
					// and attitude, and hide the fifth label and its count on both the good and
					// the bad side.
					fragment.goodFlag1.setText("装车及时");
					fragment.goodFlag3.setText("支付及时");
					fragment.goodFlag5.setVisibility(View.GONE);
					fragment.goodFlag2.setText("签收及时");
					fragment.goodFlag4.setText("合作态度好");
					fragment.goodType5.setVisibility(View.GONE);
					// Each count goes to the view next to the matching label set above: type1
					// loading, type3 payment, type2 signing, type4 attitude.
					fragment.goodType1.setText("("+mContent.getLoadInTimeNumber()+"次)");
					fragment.goodType3.setText("("+mContent.getPayInTimeNumber()+"次)");
					fragment.goodType2.setText("("+mContent.getSignInTimeNumber()+"次)");
					fragment.goodType4.setText("("+mContent.getGoodAttitudeNumber()+"次)");
					
					fragment.badFlag1.setText("装车不及时");
					fragment.badFlag3.setText("支付不及时");
					fragment.badFlag5.setVisibility(View.GONE);
					fragment.badFlag2.setText("签收不及时");
					fragment.badFlag4.setText("合作态度差");
					fragment.badType5.setVisibility(View.GONE);
					fragment.badAppriseCount.setText(mContent.getBadEvaluateNumber()+"次");
					fragment.badAppriseMark.setText("("+mContent.getBadEvaluateNumberScore()+"分)");
					fragment.badType1.setText("("+mContent.getLoadDelyNumber()+"次)");
					fragment.badType3.setText("("+mContent.getPayDelyNumber()+"次)");
					fragment.badType2.setText("("+mContent.getSignDelyNumber()+"次)");
					fragment.badType4.setText("("+mContent.getBadAttitudeNumber()+"次)");
				}
			}
		}

	}

	@Override
	public void doInBackground() {
		// The body nests: the outer map holds inCode, tokenId and content, and content holds
		// userId and userType.
		Map<String , Object> outerMap = new HashMap<String , Object>();
		Map<String , Object> innerMap = new HashMap<String , Object>();
		innerMap.put("userId", AppConfig.userId);
		innerMap.put("userType", 2);
		// This put replaces the value set just above, so userType ends as 1 when currentVersion is
		// 1 and as 2 for any other version.
		innerMap.put("userType", (AppConfig.currentVersion != 1 ? 2 : 1));
		outerMap.put("inCode", "110006");
		outerMap.put("tokenId", AppConfig.tokenId);
		outerMap.put("content", innerMap);
		// Any exception from posting or parsing is printed and swallowed, leaving appriseBean
		// unchanged, so onSuccess then skips the UI update.
		try {
			String josnBody = HttpManager.postJson(fragment.getActivity(), outerMap);
			// The raw JSON is logged at debug level before it is parsed.
			AppLog.debug("AppriseFragmentItem1", "josnBody:" + josnBody);
			appriseBean = HttpManager.parseBeanFromJson(josnBody, AppriseListItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
