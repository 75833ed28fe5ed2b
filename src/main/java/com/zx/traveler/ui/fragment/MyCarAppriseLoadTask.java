/*
 * doInBackground posts inCode "50033" with the user id, pageNo and a page size of eight, then
 * keeps the parsed AppriseListBean. onSuccess runs afterwards and turns that result into
 * loadState, a refresh of the owner's panels, and an adapter update. Merging puts each item at the
 * front and re-sorts with AppriseDateComparator, so rows end in descending date-string order.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppriseListBean;
import com.zx.traveler.bean.AppriseListContentItemBean;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;
import com.zx.traveler.config.AppConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads one page of commentClass 1 comments for the owner fragment, merges them into owner.items
 * (page 1 replaces them) and sets owner.loadState.
 */
class MyCarAppriseLoadTask extends BackgroundTask{

	MyCarAppriseLoadTask(AppriseListFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	/**
	 * Null until a body is parsed. It remains null when the post or parse throws.
	 */
	private AppriseListBean response;
	final AppriseListFragment owner;


	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {
				if(response.getContent() != null){
					// hasMore decides whether the load-more runnable advances pageNo and
					// requests another page.
					owner.hasMore = response.getContent().isHasNext();
					AppLog.error("MyCarAppriseFragment", "response==null:" + owner.hasMore);
					// Page 1 starts the list again, so it replaces the rows shown.
					if (owner.pageNo == 1) {
						owner.items.clear();
					}
					if (response.getContent().getTotalNum() > 0) {	
						for (AppriseListContentItemBean itemBean : response.getContent()
								.getItems()) {
							// Sorting after each insert leaves the list in descending date-string
							// order whatever order the server sent. For example, items dated "a",
							// "c", "b" end as "c", "b", "a".
							owner.items.addFirst(itemBean);
							Collections.sort(owner.items,
									new AppriseDateComparator(owner));
						}
					}				
					// The result is empty (4) only when nothing is held, which on page 1 means
					// this page brought no items.
					if (owner.items.size() == 0) {
						owner.loadState = 4;
					} else {
						owner.loadState = 5;
					}				
					owner.updateStateViews();		
					owner.listAdapter.notifyDataSetChanged();
				}else{
					// A 200 response without content goes to 4 without clearing the held rows,
					// even on page 1.
					owner.loadState = 4;
					owner.updateStateViews();
				}			
			} else if(response.getStatus() == 403 || response.getStatus() == 505){
				// Statuses 403 and 505 re-run PushInitializer. The state becomes 3 when no rows
				// are held yet, otherwise 5 keeps the old rows, and no toast is shown.
				PushInitializer.init(AppUtil2.getContext());
				if (owner.items.size() == 0) {
					owner.loadState = 3;
				} else {
					owner.loadState = 5;
				}
				owner.updateStateViews();
			}else {				
				if (owner.items.size() == 0) {
					owner.loadState = 3;
				} else {
					owner.loadState = 5;
				}
				owner.updateStateViews();
				// Status 501 shows the server's own message; 500 and every other code show fixed
				// string resources.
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
			// With no parsed response the state is always 3, whatever rows are held.
			owner.loadState = 3;
			owner.updateStateViews();
		}		
	}

	@Override
	public void doInBackground() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("areCommentsUser", AppConfig.userId);
		params.put("commentClass", 1);
		params.put("page", owner.pageNo);
		params.put("count", 8);
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("inCode", "50033");
		request.put("tokenId", AppConfig.tokenId);
		request.put("content", params);
		try {
			// Posts with the application context from AppUtil2 rather than the fragment's
			// activity.
			String josnBody = HttpManager.postJson(AppUtil2.getContext(),
					request);
			AppLog.debug("MyCarAppriseFragment", "josnBody:" + josnBody);
			response = HttpManager.parseBean(josnBody, AppriseListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
