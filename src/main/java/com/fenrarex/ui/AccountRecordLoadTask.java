/*
 * Loads one page of expense records for the month, money type and business type chosen on
 * AccountRecordActivity and merges it into that activity's list. doInBackground posts request code
 * 160016 and stores the parsed reply in response. onSuccess then reads that reply and writes the
 * activity's shared fields canLoad, isRefreshing, pageState and expenseItems, then calls
 * onComplete and refreshes the adapter. The page requested is read from activity.pageIndex at send
 * time, so the caller must set it before the task starts.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.ExpenseCalenderBean;
import com.zx.traveler.bean.ExpenseCalenderItem;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class AccountRecordLoadTask extends BackgroundTask {
	/**
	 * Parsed reply. It stays null when posting or parsing throws, and onSuccess treats that as the
	 * busy-server case.
	 */
	private ExpenseCalenderBean response;
	final AccountRecordActivity activity;
	private final AccountRecordHolder listener;

	AccountRecordLoadTask(AccountRecordActivity activity, Context context,
			AccountRecordHolder listener) {
		super(context);
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onSuccess() {
		// Set first, so another page can be requested whatever the outcome below.
		activity.canLoad = true;

		if (response != null) {
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {
					// The reply's hasNext value is stored in isRefreshing.
					activity.isRefreshing = response.getContent().isHasNext();
					if (response.getContent().getNumRows() > 0) {
						final ArrayList<ExpenseCalenderItem> items = response.getContent()
								.getItems();
						if (items != null) {
							activity.expenseItems.addAll(items);
						}else{
							// The shared block below then sets pageState again and calls
							// onComplete a second time.
							activity.pageState = 4;
							activity.onComplete();
						}
					} else {
						String message=response.getContent().getInfo();
						AppLog.error("AccountRecordActivity", "info:"+message);
						if (!"".equals(message)) {
							ExpenseCalenderItem expenseCalenderItem = new ExpenseCalenderItem();
							// When no rows come back, the info text becomes a heading-only item
							// with four characters cut from the front and three from the end; a
							// 10-character message keeps characters 4 to 6.
							expenseCalenderItem.setTitleDateString(message
									.substring(4, message.length() - 3));
							AppUtil2.showToast(message, activity.getApplicationContext());
							activity.expenseItems.add(expenseCalenderItem);
						}
					}

					// pageState is 4 when the list is still empty and 5 when it holds any items,
					// including items from earlier pages.
					if (activity.expenseItems.size() == 0) {
						activity.pageState = 4;
					} else {
						activity.pageState = 5;
					}
					activity.onComplete();
					activity.expenseAdapter.notifyDataSetChanged();
				}
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				// For 403 and 505, pageState is set as for other failures, without a toast.
				PushInitializer.init(activity);
				if (activity.expenseItems.size() == 0) {
					activity.pageState = 3;
				} else {
					activity.pageState = 5;
				}
				activity.onComplete();
			} else {
				// For other statuses, items already loaded stay visible (5), and pageState is 3
				// only when nothing was loaded. Status 501 shows the server's own message instead
				// of the generic error.
				if (activity.expenseItems.size() == 0) {
					activity.pageState = 3;
				} else {
					activity.pageState = 5;
				}
				activity.onComplete();
				if (response.getStatus() == 501) {
					AppUtil2.showToast(response.getMessage(), activity.getApplicationContext());
				} else {
					AppUtil2.showToast(R.string.server_error, activity.getApplicationContext());
				}
			}
		} else {
			// No parsed reply: same 3-or-5 rule, with the busy-server toast.
			if (activity.expenseItems.size() == 0) {
				activity.pageState = 3;
			} else {
				activity.pageState = 5;
			}
			AppUtil2.showToast(R.string.server_busy, activity.getApplicationContext());
			activity.onComplete();
		}
		// Hides the holder's itemLayout after every outcome.
		if (listener != null) {
			listener.itemLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void doInBackground() {
		final Map<String, Object> map = new HashMap<String, Object>();
		Map<String, Object> map2 = new HashMap<String, Object>();

		map.put("userId", AppConfig.userId);
		map.put("date", activity.currentYearMonth);
		map.put("page", activity.pageIndex);
		// Fixed page size of 10 records.
		map.put("count", 10);
		map.put("costType", activity.moneyTypeCode);
		map.put("adbType", activity.businessTypeCode);

		map2.put("inCode", "160016");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map);
		AppLog.error("AccountRecordActivity", "map2:" + map2);
		try {
			final String josnBody = HttpManager.postJson(activity, map2);

			AppLog.error("AccountRecordActivity", "josnBody:" + josnBody);
			response = HttpManager.parseJson(josnBody,
					ExpenseCalenderBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
