/*
 * Deletes the push messages selected in ProgressPushInfosFragment. doInBackground posts the
 * selection map to the server and parses the reply into response, and onTaskFinished then reads
 * that reply and edits the fragment's fields directly. On a confirmed delete it removes the
 * selected rows from items and pushInfoStore, records their ids in pendingIds and clears
 * selectedDates. Other replies change no data and show a toast or nothing. The task reads and
 * writes the fragment's list, map and views, so these must be set up before it runs.
 */
package com.zx.traveler.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.DeletePushInfoBean;
import com.zx.traveler.bean.HistoryPushInfosItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

// 删除异步加载任务
class ProgressDeleteTask extends ProgressTask {
	/**
	 * Filled by doInBackground and read by onTaskFinished. It stays null when the request or the
	 * parsing throws.
	 */
	private DeletePushInfoBean response;

	ProgressDeleteTask(ProgressPushInfosFragment context, Activity activity) {
		super(activity);
		this.fragment = context;
	}

	@Override
	public void doInBackground() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", AppConfig.userId);
		// The whole selectedDates map, smsId keys with compact send dates as values, is sent as
		// read when the request is built.
		map.put("messageInfo", fragment.selectedDates);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "190024");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", map);
		try {
			String json = HttpManager.postJson(fragment.getActivity(), params);
			response = HttpManager.parseBean(json, DeletePushInfoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getLoadingMessage() {
		return fragment.getString(R.string.deleting);
	}

	@Override
	public void onTaskFinished() {
		if (response != null) {
			if (response.getStatus() == 200) {
				if ("Y".equals(response.getContent())) {
					// Matching rows are gathered first and removed in one removeAll call, because
					// removing by index inside this loop would shift later rows and skip one.
					if (fragment.items.size() > 0) {
						LinkedList<HistoryPushInfosItemBean> deleteList = new LinkedList<HistoryPushInfosItemBean>();
						for (int i = 0; i < fragment.items.size(); i++) {
							Long smsId = fragment.items.get(i).getSmsId();
							if (fragment.selectedDates.containsKey(smsId)) {
								// 删除数据库中的数据,并添加到待删除列表中
								fragment.pushInfoStore.delete(smsId);
								fragment.pendingIds.add(smsId);
								deleteList.add(fragment.items.get(i));
							}
						}
						// 移除被选中的列表项
						fragment.items.removeAll(deleteList);
					}
					// The selection is cleared once the server confirms, even if no loaded row
					// matched, so a later delete starts from nothing.
					fragment.selectedDates.clear();
					AppUtil2.showToast("删除成功！", fragment.getActivity());
					// When no rows remain, the select-all and delete bars are hidden and pageState
					// 4 is applied through updateStateViews.
					if (fragment.items.size() == 0) {
						fragment.selectAllLayout.setVisibility(View.GONE);
						fragment.deleteLayout.setVisibility(View.GONE);
						fragment.pageState = 4;
						fragment.updateStateViews();
					}
					fragment.adapter.notifyDataSetChanged();
				} else {
					AppUtil2.showToast("删除失败！", fragment.getActivity());
				}
			} else if (response.getStatus() == 501) {
				// Status 501 shows the server's own message and 500 a generic error; statuses
				// other than 200, 500 and 501 show no toast.
				AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
			} else if (response.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
			// This runs for every non-null reply, including the error statuses.
			fragment.adapter.notifyDataSetChanged();
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	final ProgressPushInfosFragment fragment;
}
