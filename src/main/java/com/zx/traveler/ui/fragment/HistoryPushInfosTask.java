/*
 * Loads one page of push messages for the user's phone number and merges it into a
 * HandlePushInfosFragment. doInBackground posts the filter type, page index and a fixed page size
 * of ten, storing the parsed reply in response. onSuccess appends new items to fragment.pushInfos,
 * extends the selection when select-all is on, persists the whole list and sets pageState: 4 for
 * an empty list, 5 for a non-empty one and 3 on any failure, then calls updateStateViews.
 */
package com.zx.traveler.ui.fragment;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.HistoryPushInfosBean;
import com.zx.traveler.bean.HistoryPushInfosItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HistoryPushInfosTask extends BackgroundTask {

	final HandlePushInfosFragment fragment;
	private HistoryPushInfosBean response;
	private List<HistoryPushInfosItemBean> items;

	HistoryPushInfosTask(HandlePushInfosFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {
					// Records whether the server reports another page, for the fragment's
					// load-more logic.
					fragment.canLoadMore = response.getContent().isHasNext();
					if (response.getContent().getNumRows() > 0) {
						items = response.getContent().getItems();
						// Items are appended, not replacing earlier pages.
						fragment.pushInfos.addAll(items);
						// With select-all on, every item, older ones included, is put in
						// selectedIds keyed by smsId; a repeated smsId overwrites its entry. The
						// value is the date part of sendDate with dashes removed, so "yyyy-MM-dd
						// HH:mm" gives "yyyyMMdd".
						if(fragment.allSelected){
							// 全选状态则追加到全选列表
							for(int i=0;i<fragment.pushInfos.size();i++){
								String key = fragment.pushInfos.get(i).getSendDate().split(" ")[0].replace("-", "");
								fragment.selectedIds.put(fragment.pushInfos.get(i).getSmsId(),key);
							}
							fragment.selectedImage.setImageResource(R.drawable.img_selected);
						}else{
							fragment.selectedImage.setImageResource(R.drawable.img_unselected);
						}
						
						if (fragment.handler != null) {
							fragment.handler.sendEmptyMessage(3);
						}
						// Saves the whole accumulated list, not only the new page.
						fragment.pushInfoDao.saveAll(fragment.pushInfos);
					}
					// This runs even when the page had zero rows, so an empty first page gives
					// state 4.
					if (fragment.pushInfos.size() == 0) {
						fragment.pageState = 4;
					} else {
						fragment.pageState = 5;
					}
					fragment.updateStateViews();
					fragment.adapter.notifyDataSetChanged();
				}
			} else if (response.getStatus() == 403 ||
					response.getStatus() == 505) {
				// These statuses reinitialise push and, like other failures, end in pageState 3.
				PushInitializer.init(AppUtil2.getContext());
				fragment.pageState = 3;
				fragment.updateStateViews();
			} else {
				// Status 501 shows the server's own message, 500 a generic server error, and any
				// other status shows nothing before switching to state 3.
				if (response.getStatus() == 501) {
					AppUtil2.showToast(response.getMessage(),
							AppUtil2.getContext());
				} else if (response.getStatus() == 500) {
					AppUtil2.showToast(R.string.server_error,
							AppUtil2.getContext());
				}
				fragment.pageState = 3;
				fragment.updateStateViews();
			}
		} else {
			// A null response means the request or parsing failed in doInBackground.
			fragment.pageState = 3;
			fragment.updateStateViews();
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("billId", AppConfig.userPhone);
		content.put("smsType", fragment.objTypeFilter);
		// pageIndex is read from the fragment; paging forward is left to whoever changes it before
		// starting the next task.
		content.put("page", fragment.pageIndex);
		content.put("count", "10");
		
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("inCode", "30011");
		body.put("tokenId", AppConfig.tokenId);
		body.put("content", content);
		
		try {
			String josnBody = HttpManager.postJson(fragment.getActivity(), body);
			response = HttpManager.parseJson(josnBody,
					HistoryPushInfosBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
