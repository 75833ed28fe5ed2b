/*
 * Fetches one page of the user's goods, filtered by publish status and date, for the activity's
 * current pageIndex, and merges it into goodsList. doInBackground stores the parsed MyGoodsBean;
 * onSuccess then updates hasMore, pageState, onComplete and the adapter. After a 200 reply with
 * content, a failure status or a null reply, a non-empty list ends with pageState 5; an empty list
 * ends with 4 after success or 3 after failure.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyGoodsBean;
import com.zx.traveler.bean.MyGoodsSourceItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载货源列表的后台任务
 *
 */
class LoadGoodsListTask extends BackgroundTask {

	private MyGoodsBean response;
	
	private final String pubDate;
	private final int pubStatus;
	
	final Mygoods_source_Activity activity;
	
	LoadGoodsListTask(Mygoods_source_Activity activity,Context context, int pubStatus,
			String pubDate) {
		super(context);
		this.activity = activity;
		this.pubStatus = pubStatus;
		this.pubDate = pubDate;
	}

	@Override
	public void onSuccess() {
		if(response != null){
			// On 200, new rows are appended and the whole list is re-sorted with
			// GoodsMatchComparator. 403 or 505 re-runs push initialization and sets viewState as
			// other failures do.
			if (response.getStatus() == 200) {
				if(response.getContent() != null){
					// hasMore is taken from the reply before any rows are handled; the load-more
					// runnables check it before asking for another page.
					activity.hasMore=response.getContent().isHasNext();
					List<MyGoodsSourceItemBean> adds = null;
					// A row count of zero or less adds nothing and keeps the rows already loaded
					// from earlier pages.
					if(response.getContent().getNumRows() <= 0){
					}else{
						adds = response.getContent().getItems();
						if(adds != null){
							activity.goodsList.addAll(adds);
							// Because the whole list is re-sorted after appending, rows from
							// different pages are mixed in comparator order rather than kept in
							// arrival order.
							Collections.sort((List<MyGoodsSourceItemBean>) activity.goodsList, new GoodsMatchComparator(activity));
						}else{
							// 没有数据了
							activity.pageState = 4;
							// The code after this block still runs, so a non-empty list then has
							// pageState set to 5 and onComplete is called a second time.
							activity.onComplete();
						}
					}
					
					if(activity.goodsList.size() == 0){
						activity.pageState = 4;
					}else{
						activity.pageState = 5;
					}
					activity.onComplete();
					// The adapter is notified only in the content-present path; a 200 reply with
					// null content changes nothing at all.
					activity.goodsAdapter.notifyDataSetChanged();
				}
			}else if(response.getStatus() == 403||response.getStatus() == 505){
                PushInitializer.init(activity);
				if(activity.goodsList.size() == 0){
					activity.pageState = 3;
				}else{
					activity.pageState = 5;
				}
				activity.onComplete();
            }else{
				if(activity.goodsList.size() == 0){
					activity.pageState = 3;
				}else{
					activity.pageState = 5;
				}
				activity.onComplete();
				// 501 shows the server's own message; every other failure status, 500 included,
				// shows the generic server error.
				if(response.getStatus()==501){
                    AppUtil2
                    .showToast(
                            response
                                    .getMessage(), activity.getApplicationContext());
                }else{
					AppUtil2.showToast(R.string.server_error, activity.getApplicationContext());
                }
			}
		}else{
			// A null reply, from a failed post or parse, uses the same state rule as a failure
			// status and shows the server error.
			if(activity.goodsList.size() == 0){
				activity.pageState = 3;
			}else{
				activity.pageState = 5;
			}
			activity.onComplete();
			AppUtil2.showToast(R.string.server_error, activity.getApplicationContext());
		}
	}

	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		// The user id is sent under the key opId here.
		content.put("opId", AppConfig.userId);
		// 请求页码
		content.put("page", activity.pageIndex);
		// 发布状态
		content.put("pubSts", pubStatus);
		// 查询发布时间
		content.put("pubDate", pubDate);
		Map<String, Object> map2 = new HashMap<String, Object>();
		// Same envelope shape as the other tasks: inCode, token and the nested content map.
		map2.put("inCode", "50011");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", content);
		try {
			String josnBody = HttpManager.postJson(activity, map2);
			AppLog.debug("Mygoods_source_Activity", "josnBody:" + josnBody);
			// Any exception is dropped without logging, leaving response null for onSuccess to
			// handle.
			this.response = HttpManager.parseJson(josnBody,
                    MyGoodsBean.class);
		} catch (Exception e) {
		}
	}

}
