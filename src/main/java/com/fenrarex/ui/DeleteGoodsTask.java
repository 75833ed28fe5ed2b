/*
 * Posts a delete request for one goods id in the background. On success it removes the matching
 * row from the activity's goodsList and refreshes the adapter. doInBackground fills response and
 * onSuccess reads it, with null meaning the post or parse failed.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyGoodsSourceItemBean;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class DeleteGoodsTask extends BackgroundTask {
	private final String goodsId;
	private RegistBean response;
	
	DeleteGoodsTask(Mygoods_source_Activity activity,Context context, String goodId) {
		super(context);
		this.activity = activity;
		this.goodsId = goodId;
	}

	final Mygoods_source_Activity activity;

	@Override
	public void onSuccess() {
		if(response != null){
			if (response.getStatus() == 200 && response.getContent() != null) {
				AppUtil2.showToast(response.getContent().getInfo(), this.activity);
				// 从列表里面移除
				 MyGoodsSourceItemBean goods = null;
		           // Linear search by goods id, stopping at the first match; if no id matches,
		           // goods stays null.
		           for (MyGoodsSourceItemBean goodsItem: activity.goodsList) {
		               if (goodsItem.getGoodsId().equals(goodsId)) {
		               	goods = goodsItem;
		                   break;
		               }
		           }
		           // With goods still null, remove finds nothing unless the list holds a null
		           // element, so the list stays unchanged.
		           activity.goodsList.remove(goods);
		           // When the last row is removed, pageState is set to 4 and onComplete runs
		           // before the adapter is notified.
		           if (activity.goodsList.size() == 0) {
					activity.pageState=4;
					activity.onComplete();
				}
		           activity.goodsAdapter.notifyDataSetChanged();
			} else if (response.getStatus() == 403
                    || response.getStatus() == 505) {
                // 403 and 505 re-run push initialization with the activity as context and show no
                // toast.
                PushInitializer.init(activity);
            }
            else if (response.getStatus() == 501) {
				AppUtil2.showToast(response.getMessage(), activity
						.getApplicationContext());
			} else if (response.getStatus() == 500) {
				AppUtil2.showToast(R.string.server_error, activity.getApplicationContext());
			}
		} else {		
			// A null response, from a thrown post or a failed parse, shows the busy message.
			AppUtil2.showToast(R.string.server_busy, activity.getApplicationContext());
		}
	}
	
	@Override
	public void doInBackground() {
		Map<String, Object> content = new HashMap<String, Object>();
		// 用户id
		content.put("userId", AppConfig.userId);
		// 货源id
		content.put("goodsId", this.goodsId);
		Map<String, Object> params = new HashMap<String, Object>();
		// Same envelope shape as the other tasks: inCode, token and the nested content map.
		params.put("inCode", "50058");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", content);

		try {
			// 返回的json
			String josnBody = HttpManager.postJson(activity, params);
			response = HttpManager.parseJson(
					josnBody, RegistBean.class);

		} catch (Exception e) {
			// The error is only printed; response stays null and onSuccess shows the busy message.
			e.printStackTrace();
		}
	}
	
}
