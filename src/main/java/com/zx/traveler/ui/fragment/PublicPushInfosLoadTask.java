/*
 * Fetches one page of push history for PublicPushInfosFragment and merges it into the fragment.
 * doInBackground asks for page pageIndex of pushType, ten rows per page, and keeps the parsed
 * reply. onSuccess appends the rows, updates canLoadMore from hasNext, extends select-all to the
 * new rows and picks a page state. Failed replies set state 3.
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

// 异步加载任务
class PublicPushInfosLoadTask extends BackgroundTask {

	private HistoryPushInfosBean response;

	PublicPushInfosLoadTask(PublicPushInfosFragment pushInfosFragment,
			Context context) {
		super(context);
		this.fragment = pushInfosFragment;
	}

	@Override
	public void doInBackground() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("billId", AppConfig.userPhone);
		map.put("smsType", fragment.pushType);
		map.put("page", fragment.pageIndex);
		// Ten rows per page, sent as a string.
		map.put("count", "10");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "30011");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", map);
		try {
			String json = HttpManager.postJson(fragment.getActivity(), params);
			response = HttpManager.parseBean(json, HistoryPushInfosBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess() {
		if (response != null) {
			// 若有内容且状态码是200
			if (response.getStatus() == 200 && response.getContent() != null) {
				// This is set before the row check, so a reply with no rows can still end paging.
				fragment.canLoadMore = response.getContent().isHasNext();
				if (response.getContent().getNumRows() > 0) {
					// 添加历史推送列表数据
					List<HistoryPushInfosItemBean> itemList = response
							.getContent().getItems();
					fragment.items.addAll(itemList);
					// 如果在之前操作中默认全选,若是下一页有新数据，也默认全选并显示已被选中的状态
					if (fragment.allSelected) {
						for (int i = 0; i < fragment.items.size(); i++) {
							String date = fragment.items.get(i)
									.getSendDate().split(" ")[0]
									.replace("-", "");
							fragment.selectedDates.put(
									fragment.items.get(i).getSmsId(), date);
						}
						fragment.selectAllIcon
								.setImageResource(R.drawable.img_selected);
					} else {
						fragment.selectAllIcon
								.setImageResource(R.drawable.img_unselected);
					}
					if (fragment.handler != null) {
						fragment.handler.sendEmptyMessage(1);
					}
					// 更新状态
					fragment.pushInfoStore.update(fragment.items);
				}
				// State 4 is set for an empty list and 5 otherwise, even when this page added
				// nothing.
				if (fragment.items.size() == 0) {
					fragment.pageState = 4;
				} else {
					fragment.pageState = 5;
				}
				fragment.updateStateViews();
				fragment.adapter.notifyDataSetChanged();
			} else if (response.getStatus() != 403
					&& response.getStatus() != 505) {
				if (response.getStatus() == 501) {
					AppUtil2.showToast(response.getMessage(),
							AppUtil2.getContext());
				} else if (response.getStatus() == 500) {
					AppUtil2
							.showToast(R.string.server_error, AppUtil2.getContext());
				}
				fragment.pageState = 3;
				fragment.updateStateViews();
			} else {
				// Statuses 403 and 505 rerun PushInitializer and, like other failures, set state 3.
				PushInitializer.init(AppUtil2.getContext());
				fragment.pageState = 3;
				fragment.updateStateViews();
			}
		} else {
			fragment.pageState = 3;
			fragment.updateStateViews();
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	final PublicPushInfosFragment fragment;
}
