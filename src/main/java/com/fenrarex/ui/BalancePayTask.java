/*
 * Sends a balance payment for one order in the background, then reacts to the parsed reply.
 * doInBackground builds a nested request map, posts it and stores the parsed DriverArriverBean in
 * response. onSuccess reads only that field, so a request that threw or could not be parsed
 * reaches it as null. On success it reloads the order and refreshes the activity's list, and on
 * known failure codes it shows a toast or re-runs push setup.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.DriverArriverBean;
import com.zx.traveler.bean.OrderItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * 余额支付
 *
 */
class BalancePayTask extends BackgroundTask {
	/**
	 * Null until doInBackground parses a reply; it stays null when the post or parse throws, which
	 * onSuccess treats as the busy-server case.
	 */
	private DriverArriverBean response;
    private final OrderItemBean order;
    private final double balance;
    private final int payWay;
    
    BalancePayTask(MyOrderActivity activity,Context context, OrderItemBean orderItemBean,double balance,
            int payWay) {
		super(context);
		this.activity = activity;
        order = orderItemBean;
        this.balance = balance;
        this.payWay = payWay;
	}

	final MyOrderActivity activity;

	@Override
	public void onSuccess() {
		// The progress dialog is closed before any branch runs, so it goes away whatever the
		// outcome.
		if(activity.progressDialog.isShowing() && activity.progressDialog != null)
        {
            activity.progressDialog.dismiss();
        }
        if(response != null){
            // A 200 reply with null content matches none of the branches below and shows nothing.
            if (response.getStatus() == 200&&response.getContent()!=null) {
                String info = response.getContent().getInfo();
                // The order is reloaded by its source id and a pull refresh is triggered before
                // the server's info text is shown, so the screen reflects the payment.
                activity.loadOrderById(order.getSourceId());
                activity.onPullChanged(activity.pullRefreshView);
            	AppUtil2.showToast(info, activity);
            }else if(response.getStatus() == 403||response.getStatus() == 505){
                PushInitializer.init(AppUtil2.getContext());
            }else if(response.getStatus() == 501){
                AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
            }else if(response.getStatus() == 500){
                AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
            }
        }else{
            AppUtil2.showToast(activity.getString(R.string.server_busy), activity);
        }
	}

	@Override
	public void doInBackground() {
		
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppConfig.userId);
		content.put("orderId", this.order.getOrderId());
		// The balance is scaled by 100, rounded to the nearest whole number and sent as a double,
		// e.g. 12.345 becomes 1234.5, rounds to 1235 and is sent as 1235.0.
		content.put("balance", (double) Math.round(this.balance*100.0));
		content.put("payWay", this.payWay);
		
		Map<String, Object> map2 = new HashMap<String, Object>();
		// The envelope holds the fixed inCode, the session token and the content map nested under
		// "content".
		map2.put("inCode", "90009");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", content);
		
		// 只记录请求内容，不记录 tokenId
		Log.e("MyOrderActivity","送达map2:"+content.toString());
        try {
            String josnBody = HttpManager.postJson(activity, map2);
            response = HttpManager.parseJson(josnBody, DriverArriverBean.class);
            Log.e("MyOrderActivity","josnBody:"+josnBody);
        } catch (Exception e) {
            // The exception is only printed, so response keeps its previous value, null for a new
            // task.
            e.printStackTrace();
        }
	}

}
