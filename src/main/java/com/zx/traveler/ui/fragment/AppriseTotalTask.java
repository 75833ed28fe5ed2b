/*
 * Fetches the rating totals for the current user in the background and shows them in the
 * fragment's rating rows. doInBackground posts a request built from AppConfig's user id and token
 * and parses the reply into the fragment's appriseBean; onSuccess reads that field back. Item i of
 * the reply fills rating bar i and label i. When the reply is not status 200, has no content or
 * has no rows, all five rows are shown as the layout defines them.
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

class AppriseTotalTask extends BackgroundTask {
	final AppriseListFragment fragment;
	AppriseTotalTask(AppriseListFragment fragment,Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess() {
		
		// A failed request leaves appriseBean as it was, which is null on the first load, so
		// nothing changes on screen.
		if (fragment.appriseBean != null) {
			if(fragment.appriseBean.getStatus() == 200 && fragment.appriseBean.getContent()!=null){
				if(fragment.appriseBean.getContent().getNumRows()>0){
					List<MyCarGoodsTotalAppriseContentItemBean> items = fragment.appriseBean.getContent().getItems();
					if(items.size()>0){
						for(int i = 0;i<items.size();i++){
							AppLog.error("MyCarAppriseFragment", "items.size()："+items.size());
							fragment.ratingBars.get(i).setRating(items.get(i).getRoundValue());
							fragment.flagTexts.get(i).setText(items.get(i).getClassItemName());
							fragment.ratingBars.get(i).setVisibility(View.VISIBLE);
							fragment.flagTexts.get(i).setVisibility(View.VISIBLE);
						}
					}else{
						fragment.showRatingViews();
					}
				}else{
					fragment.showRatingViews();	
				}
			}else{
				fragment.showRatingViews();
			}
		}
	}
	@Override
	public void doInBackground() {
		
		Map<String,Object> content = new HashMap<String,Object>();
		content.put("areCommentsUser",AppConfig.userId);
		content.put("commentClass", 1);
		Map<String,Object> map2 = new HashMap<String,Object>();
		map2.put("inCode","50034");
		map2.put("tokenId",AppConfig.tokenId);
		map2.put("content",content);
		try {
			String jsonBody = HttpManager.postJson(fragment.getActivity(), map2);
			AppLog.debug("MyCarAppriseFragment", "josnBody:"+jsonBody);
			fragment.appriseBean = HttpManager.parseBean(jsonBody,MyCarGoodsTotalAppriseBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
