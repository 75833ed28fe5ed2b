/*
 * Fetches one page of records for the fragment's fee type in the background, then merges it into
 * the fragment's list and picks the panel to show. doInBackground posts userId, feeType, a page
 * size of 10 and the fragment's current page under a fixed request code. If the post or the parse
 * throws, response stays null. onSuccess appends the page's items and copies hasNext. On any
 * failure it keeps an existing list visible (state 5), and only an empty list switches to the
 * error panel (state 3).
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.GuaranteeFreeBean;
import com.zx.traveler.bean.GuaranteeFreeItems;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class GuaranteeFreeListTask extends BackgroundTask {
	/**
	 * Left null when the request or parsing throws; onSuccess treats that as the busy case.
	 */
	private GuaranteeFreeBean response;

	final BaseGuaranteeFreeListFragment fragment;
	private final GuaranteeFreeViewHolder footer;

	GuaranteeFreeListTask(BaseGuaranteeFreeListFragment fragment, Context context, GuaranteeFreeViewHolder footer) {
		super(context);
		this.fragment = fragment;
		this.footer = footer;
	}

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {
					// hasNext is taken from every 200 response with content, even when the page
					// holds no items.
					fragment.hasNext=response.getContent().isHasNext();
					// With totalNum 0 nothing is appended, so a first page ends in state 4, while
					// later pages keep the list in state 5.
					if (response.getContent().getTotalNum() > 0) {
						ArrayList<GuaranteeFreeItems> items= response.getContent().getItems();
						if (items!=null) {
					    	fragment.items.addAll(items);
						}
					}
					if (fragment.items.size() == 0) {
						fragment.state = 4;
					} else{
						fragment.state = 5;
					}
					fragment.updateStateViews();
					// The adapter is refreshed only on this success path; failure paths change
					// just the panel.
					fragment.adapter.notifyDataSetChanged();
				}
			} else if (response.getStatus() == 403 || response.getStatus() == 505) {
				if (fragment.items.size() == 0) {
					fragment.state = 3;
				} else {
					fragment.state = 5;
				}
				fragment.updateStateViews();
			} else {
				// Failures keep earlier rows visible, and only an empty list switches to the error
				// panel. Statuses 403 and 505 do the same without a toast.
				if (fragment.items.size() == 0) {
					fragment.state = 3;
				} else {
					fragment.state = 5;
				}
				fragment.updateStateViews();
				// Status 501 shows the server's own message; any other unhandled status shows the
				// generic server error string.
				if(response.getStatus() == 501){
					AppUtil2.showToast(response.getMessage());
				}else {
	        	   AppUtil2.showToastRes(R.string.server_error);
				}
			}
		} else {
			// A null response means the post or parse failed, so the busy toast is shown in place
			// of a status-based message.
			if (fragment.items.size() == 0) {
				fragment.state = 3;
			} else {
				fragment.state = 5;
			}
			AppUtil2.showToastRes(R.string.server_busy);
			fragment.updateStateViews();
		}
		// The footer's loading row is hidden after every outcome, so a failed load-more does not
		// leave it spinning.
		if (footer != null)
			footer.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void doInBackground() {
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("userId", AppConfig.userId);
		map1.put("feeType", fragment.getFeeType());
		// Page size is fixed at 10 rows per request.
		map1.put("count", 10);
		map1.put("page",fragment.page);
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("inCode", "160020");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map1);
		AppLog.error("AccountRecordActivity", "content:" + map1);
		try {
			String jsonBody = HttpManager.postJson(fragment.getActivity(), map2);
			response = HttpManager.parseBean(jsonBody, GuaranteeFreeBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
