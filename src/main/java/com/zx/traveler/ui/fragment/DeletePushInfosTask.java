/*
 * Deletes the selected push messages on the server, then mirrors the deletion locally.
 * doInBackground posts the owning HandlePushInfosFragment's selectedIds map with request code
 * 190024 and stores the parsed reply. onTaskFinished then removes the matching rows from pushInfos
 * and the local DAO, records their ids in smsIds and clears the selection. It also switches the
 * fragment to its empty state once no rows remain.
 */
package com.zx.traveler.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.DeletePushInfoBean;
import com.zx.traveler.bean.HistoryPushInfosItemBean;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ProgressTask;
import com.zx.traveler.config.AppConfig;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

class DeletePushInfosTask extends ProgressTask {
	final HandlePushInfosFragment fragment;
	/**
	 * Null until doInBackground parses a reply. It stays null if posting or parsing threw.
	 */
	private DeletePushInfoBean response;

	DeletePushInfosTask(HandlePushInfosFragment fragment, Activity activity) {
		super(activity);
		this.fragment = fragment;
	}

	/**
	 * Applies the delete result stored by doInBackground. A null response shows the server-busy
	 * message.
	 */
	@Override
	public void onTaskFinished() {
		if (response != null) {
			if (response.getStatus() == 200) {
				if ("Y".equals(response.getContent())) {
					// Matching rows are gathered first and removed afterwards, so the list is not
					// changed while it is walked by index. With rows 1, 2 and 3 and only 2
					// selected, row 2 is deleted from the DAO, added to smsIds and then dropped,
					// leaving 1 and 3.
					if (fragment.pushInfos.size() > 0) {
						LinkedList<HistoryPushInfosItemBean> tempPushInfos = new LinkedList<HistoryPushInfosItemBean>();
						for (int i = 0; i < fragment.pushInfos.size(); i++) {
							Long smsId = fragment.pushInfos.get(i).getSmsId();
							if (fragment.selectedIds.containsKey(smsId)) {
								fragment.pushInfoDao.deleteBySmsId(smsId);
								tempPushInfos.add(fragment.pushInfos.get(i));
								fragment.smsIds.add(smsId);
							}
						}
						fragment.pushInfos.removeAll(tempPushInfos);
					}
					// The selection is cleared whenever the server confirms, even if no loaded row
					// matched it.
					fragment.selectedIds.clear();
					AppUtil2.showToast("删除成功！", fragment.getActivity());
					if (fragment.pushInfos.size() == 0) {
						fragment.selectAllLayout.setVisibility(View.GONE);
						fragment.deleteLayout.setVisibility(View.GONE);
						// pageState is set before updateStateViews so that the redraw reflects the
						// emptied list.
						fragment.pageState = 4;
						fragment.updateStateViews();
					}
					fragment.adapter.notifyDataSetChanged();
				} else {
					AppUtil2.showToast("删除失败！", fragment.getActivity());
				}
			} else if (response.getStatus() == 501) {
				AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
			} else if (response.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
			}
			fragment.adapter.notifyDataSetChanged();
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public String getLoadingMessage() {
		return fragment.getString(R.string.deleting);
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		// The selection map itself is sent as messageInfo. onTaskFinished later reads its keys as
		// sms ids, so it must not be cleared while the task runs.
		content.put("messageInfo", fragment.selectedIds);

		Map<String, Object> request = new HashMap<String, Object>();
		request.put("inCode", "190024");
		request.put("tokenId", AppConfig.tokenId);
		request.put("content", content);
		try {
			String josnBodyGoods = HttpManager.postJson(fragment.getActivity(),
					request);
			response = HttpManager.parseBean(
					josnBodyGoods, DeletePushInfoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
