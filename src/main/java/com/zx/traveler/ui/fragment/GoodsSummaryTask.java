/*
 * Fetches the rating summary (inCode "50034", commentClass 2) into owner.summary in the
 * background, then fills the fragment's top rows from it. Item i sets rating bar i and label i,
 * using the lists that onCreateView built in matching order, so the summary must hold no more than
 * five items. An unusable summary shows the rows as laid out through showSummaryViews. A null
 * summary leaves them unchanged.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;
import android.view.View;

import com.zx.traveler.bean.MyCarGoodsTotalAppriseBean;
import com.zx.traveler.bean.MyCarGoodsTotalAppriseContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GoodsSummaryTask extends BackgroundTask {

	GoodsSummaryTask(GoodsAppriseFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	final GoodsAppriseFragment owner;


	@Override
	public void onSuccess() {
		// A null summary, left by a failed request or parse, skips every view change.
		if(owner.summary != null){
		if(owner.summary.getStatus()==200 && owner.summary.getContent()!=null){
		if(	owner.summary.getContent().getNumRows()>0){
			List<MyCarGoodsTotalAppriseContentItemBean> items = owner.summary.getContent().getItems();
			if(items.size()>0){
				for (int i = 0; i < items.size(); i++) {
					AppLog.error("MyGoodsAppriseFragment", "items.size()----------"+items.size());
					// Each item's rounded value and class name go to the row at the same index,
					// and both views of that row are made visible.
					owner.ratingBars.get(i).setRating(items.get(i).getRoundValue());
					owner.flagViews.get(i).setText(items.get(i).getClassItemName());
					owner.ratingBars.get(i).setVisibility(View.VISIBLE);
					owner.flagViews.get(i).setVisibility(View.VISIBLE);
				}
			}else{
				// Zero rows, an empty item list or a non-200 status all fall back to showing the
				// five rows as laid out.
				owner.showSummaryViews();
			}
		}else{
			owner.showSummaryViews();
		}
		}else{
			owner.showSummaryViews();
		}
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> params = new HashMap<String, Object>();
		// 概述
		params.put("areCommentsUser", AppConfig.userId);
		params.put("commentClass", 2);
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("inCode", "50034");
		request.put("tokenId", AppConfig.tokenId);
		request.put("content", params);
		try {
			String josnBody = HttpManager.postJson(owner.getActivity(),
					request);
			AppLog.debug("MyGoodsAppriseFragment", "josnBody:" + josnBody);
			// Written on the background thread and read later by onSuccess. A thrown exception
			// leaves the previous value in place.
			owner.summary = HttpManager.parseBean(josnBody,
					MyCarGoodsTotalAppriseBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
