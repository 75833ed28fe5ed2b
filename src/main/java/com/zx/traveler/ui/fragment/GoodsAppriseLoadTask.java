/*
 * Fetches one page of commentClass 2 comments for the owner fragment and merges them into
 * owner.appriseList. doInBackground posts inCode "50033" with the user id, page and a page size of
 * eight, and keeps the parsed AppriseListBean. onSuccess then uses it to set hasNext, merge items,
 * pick pageState and refresh the panels and adapter. Items are only ever added, never cleared, so
 * the list grows across loads.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppriseListBean;
import com.zx.traveler.bean.AppriseListContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class GoodsAppriseLoadTask extends BackgroundTask {

	GoodsAppriseLoadTask(GoodsAppriseFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	final GoodsAppriseFragment owner;

	/**
	 * Null until doInBackground parses a body. It stays null if the post or parse throws, and
	 * onSuccess treats that as an error.
	 */
	private AppriseListBean response;

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {
				if(response.getContent() != null){
				// 添加到列表 显示图标加载成功
					owner.hasNext = response.getContent().isHasNext();
					if (response.getContent().getTotalNum() > 0) {	
						for (AppriseListContentItemBean appriseBean : response.getContent()
								.getItems()) {
							// Each item goes to the front and the whole list is re-sorted with
							// CmtDateComparator after every insert, so the final order is that
							// comparator's, whatever order the items arrived in.
							owner.appriseList.addFirst(appriseBean);
							Collections.sort(owner.appriseList,
									new CmtDateComparator(owner));
						}
					}
					// A 200 response with content but no items ends empty (4) only when nothing
					// was loaded before. Earlier pages keep the list shown (5).
					if (owner.appriseList.size() == 0) {
						owner.pageState = 4;
					} else {
						owner.pageState = 5;
					}				
					owner.updateStateViews();		
					owner.adapter.notifyDataSetChanged();
				}else{
					// A 200 response without content shows the empty panel even when earlier pages
					// are in the list.
					owner.pageState = 4;
					owner.updateStateViews();
				}
			}else if(response.getStatus() == 403 || response.getStatus() == 505){
				// Statuses 403 and 505 re-run PushInitializer and show the error panel only when
				// nothing has been loaded yet; otherwise earlier rows stay visible. No toast is
				// shown on this path.
				PushInitializer.init(AppUtil2.getContext());
				if (owner.appriseList.size() == 0) {
					owner.pageState = 3;
				} else {
					owner.pageState = 5;
				}
				owner.updateStateViews();
			}
			 else {			
				// Other statuses follow the same error-or-list rule and add a toast: 501 shows the
				// server's message, while 500 and any other code show fixed string resources.
				if (owner.appriseList.size() == 0) {
					owner.pageState = 3;
				} else {
					owner.pageState = 5;
				}
				owner.updateStateViews();
				if (response.getStatus() == 501) {
					AppUtil2.showToast(response.getMessage(),
							AppUtil2.getContext());
				} else if(response.getStatus() == 500){
					AppUtil2.showToast(R.string.server_error,
							AppUtil2.getContext());
				}else {
					AppUtil2.showToast(R.string.server_busy,
							AppUtil2.getContext());
				}
			}			
		} else {
			AppLog.error("MyGoodsAppriseFragment", "response.getStatus() == 501");
			// With no parsed response the error panel shows, even when earlier pages are in the
			// list.
			owner.pageState = 3;
			owner.updateStateViews();
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("areCommentsUser", AppConfig.userId);
		params.put("commentClass", 2);		//评论类型
		params.put("page", owner.page);		//查询页数
		params.put("count", 8);			//分页大小
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("inCode", "50033");
		request.put("tokenId", AppConfig.tokenId);
		request.put("content", params);
		try {
			String josnBody = HttpManager.postJson(owner.getActivity(),
					request);
			AppLog.debug("MyGoodsAppriseFragment", "josnBody:" + josnBody);
			response = HttpManager.parseBean(josnBody,
					AppriseListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
