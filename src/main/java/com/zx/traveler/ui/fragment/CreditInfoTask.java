/*
 * Fetches the current user's credit details and writes them into a CreditFragment's views.
 * doInBackground builds a request with the user id, a user type derived from
 * AppConfig.currentVersion and the token, posts it with HttpManager and parses the reply into the
 * shared response field. onSuccess reads that field: only a non-null reply with status 200 and
 * content updates the screen; any other outcome leaves the views unchanged and shows no message.
 * The per-item labels and counts depend on whether currentVersion is 2, and for other versions the
 * fifth good and bad item is hidden.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zx.traveler.bean.AppriseListItemBean;
import com.zx.traveler.bean.AppriseListItemContentBean;
import com.zx.traveler.bean.CommonViewBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.CreditLevelRenderer;
import com.zx.traveler.util.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class CreditInfoTask extends BackgroundTask {

	final CreditFragment fragment;
	/**
	 * Written by doInBackground and read by onSuccess; stays null if the request or parsing threw.
	 */
	private AppriseListItemBean response;
	
	CreditInfoTask(CreditFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200 && response.getContent()!= null) {
				AppriseListItemContentBean contentBean = response.getContent();
				// 星级显示
				fragment.starImages = new ArrayList<ImageView>();
				// The level is wrapped in a CommonViewBean because CreditLevelRenderer takes that
				// bean, together with the rating bar and the five star images.
				CommonViewBean commonBean = new CommonViewBean();
				commonBean.setGoodsCreditLevel(contentBean.getLevel());
				fragment.starImages.add(fragment.starImage1);
				fragment.starImages.add(fragment.starImage2);
				fragment.starImages.add(fragment.starImage3);
				fragment.starImages.add(fragment.starImage4);
				fragment.starImages.add(fragment.starImage5);
				CreditLevelRenderer.render(commonBean, fragment.ratingBar, fragment.starImages, false);
				
				// Appending "" turns the score into a String so the CharSequence overload of
				// setText is used.
				fragment.totalMarkText.setText(contentBean.getScore()+"");
				fragment.personInfoText.setText("("+contentBean.getUserInfomationScore()+"分)");
				fragment.identifyMarkText.setText("("+contentBean.getAuthenticationScore()+"分)");
				// Only an authentication value of exactly 1 counts as verified; any other value
				// shows the unverified text.
				if(contentBean.getAuthentication()==1){
					fragment.identifyTypeText.setText("已认证");
				}else{
					fragment.identifyTypeText.setText("未认证");
				}
				// For version 2 the deposit row is hidden and its status and score are not filled;
				// other versions show it with margin 1 meaning paid.
				if(AppConfig.currentVersion==2){
					fragment.cautionMoneyLayout.setVisibility(View.GONE);
				}else{
					fragment.cautionMoneyLayout.setVisibility(View.VISIBLE);
					if(contentBean.getMargin()==1){
						fragment.cautionMoneyTypeText.setText("已缴纳");
					}else{
						fragment.cautionMoneyTypeText.setText("未缴纳");
					}
					fragment.cautionMoneyMarkText.setText("("+contentBean.getMarginScore()+"分)");
				}
				fragment.dealOrderText.setText("("+contentBean.getOrderDealScore()+"分)");
				fragment.orderDealNumberText.setText(contentBean.getOrderNumber()+"笔");
				fragment.orderDealNumberMarkText.setText("("+contentBean.getOrderNumberScore()+"分)");
				fragment.orderPayLineNumberText.setText(contentBean.getPayOnline()+"笔");
				fragment.orderPayLineNumberMarkText.setText("("+contentBean.getPayOnlineScore()+"分)");
				fragment.evaluationInformationNumberText.setText("("+contentBean.getEvaluateScore()+"分)");
				fragment.goodAppriseNumberText.setText(contentBean.getGoodEvaluateNumber()+"次");
				fragment.goodAppriseNumberMarkText.setText("("+contentBean.getGoodEvaluateNumberScore()+"分)");
				
				// Version 2 fills five good and five bad counts and keeps the layout's own labels.
				if(AppConfig.currentVersion==2){
					fragment.goodType1Text.setText("("+contentBean.getPickInTimeNumber()+"次)");
					fragment.goodType3Text.setText("("+contentBean.getReceiptInTimeNumber()+"次)");
					fragment.goodType5Text.setText("("+contentBean.getGoodAttitudeNumber()+"次)");
					fragment.goodType2Text.setText("("+contentBean.getTransportInTimeNumber()+"次)");
					fragment.goodType4Text.setText("("+contentBean.getNoBrokenGoodsNumber()+"次)");
					
					fragment.badAppriseNumberText.setText(contentBean.getBadEvaluateNumber()+"次");
					fragment.badAppriseNumberMarkText.setText("("+contentBean.getBadEvaluateNumberScore()+"分)");
					fragment.badType1Text.setText("("+contentBean.getPickDelayNumber()+"次)");
					fragment.badType3Text.setText("("+contentBean.getReceiptDelayNumber()+"次)");
					fragment.badType5Text.setText("("+contentBean.getBadAttitudeNumber()+"次)");
					fragment.badType2Text.setText("("+contentBean.getTransportDelayNumber()+"次)");
					fragment.badType4Text.setText("("+contentBean.getBrokenGoodsNumber()+"次)");
				}else{
					// Other versions relabel slots 1 to 4 and fill them from load, pay, sign and
					// attitude counts, with slot 2 holding sign and slot 3 holding pay.
					fragment.goodFlag1Text.setText("装车及时");
					fragment.goodFlag3Text.setText("支付及时");
					// The fifth good label and value are hidden since only four items apply here;
					// the same is done for the bad side below.
					fragment.goodFlag5Text.setVisibility(View.GONE);
					fragment.goodFlag2Text.setText("签收及时");
					fragment.goodFlag4Text.setText("合作态度好");
					fragment.goodType5Text.setVisibility(View.GONE);
					fragment.goodType1Text.setText("("+contentBean.getLoadInTimeNumber()+"次)");
					fragment.goodType3Text.setText("("+contentBean.getPayInTimeNumber()+"次)");
					fragment.goodType2Text.setText("("+contentBean.getSignInTimeNumber()+"次)");
					fragment.goodType4Text.setText("("+contentBean.getGoodAttitudeNumber()+"次)");
					
					fragment.badFlag1Text.setText("装车不及时");
					fragment.badFlag3Text.setText("支付不及时");
					fragment.badFlag5Text.setVisibility(View.GONE);
					fragment.badFlag2Text.setText("签收不及时");
					fragment.badFlag4Text.setText("合作态度差");
					fragment.badType5Text.setVisibility(View.GONE);
					
					fragment.badAppriseNumberText.setText(contentBean.getBadEvaluateNumber()+"次");
					fragment.badAppriseNumberMarkText.setText("("+contentBean.getBadEvaluateNumberScore()+"分)");
					fragment.badType1Text.setText("("+contentBean.getLoadDelyNumber()+"次)");
					fragment.badType3Text.setText("("+contentBean.getPayDelyNumber()+"次)");
					fragment.badType2Text.setText("("+contentBean.getSignDelyNumber()+"次)");
					fragment.badType4Text.setText("("+contentBean.getBadAttitudeNumber()+"次)");
				}
			}
		}
	}
	
	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		// 查询的用户类型：当前类型为1时查询2，否则查询1
		int queryUserType = 1;
		if (AppConfig.currentVersion == 1) {
			queryUserType = 2;
		}
		content.put("userType", queryUserType);

		Map<String, Object> body = new HashMap<String, Object>();
		// The request code and token go in the outer body; the query parameters are nested under
		// "content".
		body.put("inCode", "110006");
		body.put("tokenId", AppConfig.tokenId);
		body.put("content", content);

		try {
			String josnBody = HttpManager.postJson(fragment.getActivity(), body);
			AppLog.debug("AppriseFragmentItem1", "josnBody:" + josnBody);
			response = HttpManager.parseJson(josnBody,
					AppriseListItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
