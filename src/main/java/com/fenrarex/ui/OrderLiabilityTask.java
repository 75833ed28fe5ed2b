/*
 * Posts a liability decision for one order and, on success, forces a pull refresh of the order
 * list. type and orderType come from the constructor, but isAgree and liabilityType are read from
 * the activity's loadCount and pendingCount when the background step runs, so those fields must be
 * set before the task starts. On success loadCount is reset to 0 and isRefreshing is set; on
 * failure isLoadingMore is cleared.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.MaxOrderStateBean;
import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认拒绝责任
 *
 */
class OrderLiabilityTask extends BackgroundTask {
	/**
	 * Null until a reply is parsed; it stays null when the post or parse throws.
	 */
	protected MaxOrderStateBean response;
    private final OrderItemBean order;
    private final int type;
    private final int orderType;
  
    OrderLiabilityTask(MyOrderActivity activity,Context context, OrderItemBean orderItemBean,int type,
            int orderType) {
		super(context);
		this.activity = activity;
        order = orderItemBean;
        this.type = type;
        this.orderType = orderType;
	}

	final MyOrderActivity activity;

	@Override
	public void onSuccess() {
		// The progress dialog is closed first, so it goes away on every outcome.
		if(activity.progressDialog.isShowing() && activity.progressDialog != null)
        {
            activity.progressDialog.dismiss();
        }
        if(response != null){
            // A 200 reply with null content skips this branch and reaches the final else, which
            // clears isLoadingMore and shows no toast.
            if (response.getStatus() == 200&&response.getContent()!=null) {
            	String msgContent=response.getContent().getContent();
            	AppUtil2.showToast(msgContent, activity);
            	AppLog.error("MyOrderActivity", "msgContent------------"+msgContent);
                // isRefreshing is set and loadCount reset to 0 before the pull refresh, so the
                // next liability request built from this activity starts again at 0.
                activity.isRefreshing = true;
                activity.loadCount=0;
                if (activity.hasError) {
                	order.getSourceId();
                    // Clears the error flag once a success arrives.
                    activity.hasError=false;
				}
                activity.onPullChanged(activity.pullRefreshView);
            }else if(response.getStatus() == 403||response.getStatus() == 505){
            	// Failure paths clear isLoadingMore; the success path leaves it as it was.
            	activity.isLoadingMore = false;
                PushInitializer.init(AppUtil2.getContext());
            }else{
            	activity.isLoadingMore = false;
                if(response.getStatus() == 501){
                    AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                    AppLog.error("MyOrderActivity", "msgContent------------"+response.getMessage());
                }else if(response.getStatus() == 500){
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }
            }
        }else{
        	 AppUtil2.showToast(activity.getString(R.string.server_busy), activity);
        	 activity.isLoadingMore = false;
        }
	}

	@Override
	public void doInBackground() {
		
		Map<String, Object> content = new HashMap<String, Object>();
       content.put("userId", AppConfig.userId);
       // 订单号
       content.put("orderId", this.order.getOrderId());
       content.put("type", type);
       // loadCount is sent as isAgree, so its current value at background time decides what the
       // server receives.
       content.put("isAgree", activity.loadCount);
       content.put("orderType", orderType);
       //责任信息类型
       content.put("liabilityType", activity.pendingCount);
       Map<String, Object> map2 = new HashMap<String, Object>();
       // Same envelope shape as the other tasks: inCode, token and the nested content map.
       map2.put("inCode", "30002");
       map2.put("tokenId", AppConfig.tokenId);
       map2.put("content", content);
		
		
        try {
        	String josnBody = HttpManager.postJson(activity, map2);
            response = HttpManager.parseJson(josnBody,
                    MaxOrderStateBean.class);
        } catch (Exception e) {
            // The error is only printed; a null response then leads to the busy-server toast.
            e.printStackTrace();
        }
	}

}
