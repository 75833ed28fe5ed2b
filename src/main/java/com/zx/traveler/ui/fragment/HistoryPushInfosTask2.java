/*
 * Loads one page of past push messages for ProgressPushInfosFragment and merges it into that
 * fragment's shared state. doInBackground sends inCode 30011 with the user's phone, the fragment's
 * pushType and pageIndex, and a count of 10. onSuccess reads the parsed reply: a 200 reply with
 * content sets canLoadMore and appends any rows to fragment.items, which are then saved to
 * pushInfoStore. Any other outcome sets pageState to 3, and every branch calls updateStateViews.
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

class HistoryPushInfosTask2 extends BackgroundTask
{
	final ProgressPushInfosFragment fragment;
	
	private HistoryPushInfosBean pushInfosResult;
	
	HistoryPushInfosTask2(ProgressPushInfosFragment p1, Context context){
		super(context);
		fragment = p1;
	}

	@Override
	public void onSuccess()
	{
		if (pushInfosResult != null)
		{
			if (pushInfosResult.getStatus() == 200 && pushInfosResult.getContent() != null)
			{
				// canLoadMore is taken from the reply even when numRows is 0.
				fragment.canLoadMore = pushInfosResult.getContent().isHasNext();
				if (pushInfosResult.getContent().getNumRows() > 0)
				{
					List<HistoryPushInfosItemBean> pushInfosList = pushInfosResult.getContent().getItems();
					fragment.items.addAll(pushInfosList);
					// With select-all on, every item, old and new, is re-added to selectedDates
					// keyed by smsId; the value is the part of sendDate before the first space
					// with dashes removed, so "YYYY-MM-DD hh:mm" gives "YYYYMMDD".
					if (fragment.allSelected)
					{
						for (int i = 0; i < fragment.items.size(); i++)
						{
							String[] temp = fragment.items.get(i).getSendDate().split(" ");
							String time = temp[0].replace("-", "");
							fragment.selectedDates.put(fragment.items.get(i).getSmsId(), time);
						}
						fragment.selectAllIcon.setImageResource(R.drawable.img_selected);
					}
					else
					{
						fragment.selectAllIcon.setImageResource(R.drawable.img_unselected);
					}
					fragment.pushInfoStore.saveItems(fragment.items);
					if (fragment.handler != null)
					{
						// Message 2 is sent only after the new items are saved; the handler can be
						// null, so it is checked first.
						fragment.handler.sendEmptyMessage(2);
					}
				}
				// The check counts all accumulated items, not just this page: 4 when the list is
				// still empty, otherwise 5.
				if (fragment.items.size() == 0)
				{
					fragment.pageState = 4;
				}
				else
				{
					fragment.pageState = 5;
				}
				fragment.updateStateViews();
				fragment.adapter.notifyDataSetChanged();
			}
			else if (pushInfosResult.getStatus() == 403 || pushInfosResult.getStatus() == 505)
			{
				// Statuses 403 and 505 re-run PushInitializer and, like other failures, set 3.
				PushInitializer.init(AppUtil2.getContext());
				fragment.pageState = 3;
				fragment.updateStateViews();
			}
			else if (pushInfosResult.getStatus() == 501)
			{
				AppUtil2.showToast(pushInfosResult.getMessage(), AppUtil2.getContext());
				fragment.pageState = 3;
				fragment.updateStateViews();
			}
			else if (pushInfosResult.getStatus() == 500)
			{
				AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
				fragment.pageState = 3;
				fragment.updateStateViews();
			}
			else
			{
				fragment.pageState = 3;
				fragment.updateStateViews();
			}
		}
		else
		{
			// A null result, which includes a request that threw in doInBackground, is treated as
			// failure and also shows the server-busy toast.
			fragment.pageState = 3;
			fragment.updateStateViews();
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}

	@Override
	public void doInBackground()
	{
		Map<String, Object> content = new HashMap<String, Object>();
		
		content.put("billId", AppConfig.userPhone);
		content.put("smsType", fragment.pushType);
		// pageIndex is read from the fragment at request time; this task does not advance it.
		content.put("page", fragment.pageIndex);
		content.put("count", "10");
		Map<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("inCode", "30011");
		reqMap.put("tokenId", AppConfig.tokenId);
		reqMap.put("content", content);
		try
		{
			String jsonMsg = HttpManager.postJson(fragment.getActivity(), reqMap);
			pushInfosResult = HttpManager.parseJson(jsonMsg, HistoryPushInfosBean.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
}
