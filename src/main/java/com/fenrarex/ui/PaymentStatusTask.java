/*
 * Checks whether a payment went through and moves PaymentActivity to success or error.
 * doInBackground posts PaymentActivity.zeroMoney as flowId under inCode 60090 and keeps the parsed
 * RegistBean in response. onSuccess then calls onPaySuccess only for a 200 reply whose content
 * reports paid. Every other path, a null response included, calls showPayError.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class PaymentStatusTask extends BackgroundTask
{

    final PaymentActivity activity;
    private RegistBean response;

    PaymentStatusTask(PaymentActivity paymentactivity, Context context)
    {
        super(context);
        activity = paymentactivity;
    }

    @Override
    public void onSuccess()
    {
        if(response!=null)
        {
            if(response.status==200)
            {
                if(response.getContent()!=null)
                {
                    if(response.getContent().isPay())
                    {//支付成功
                        // The progress layout and skip view are hidden before onPaySuccess runs.
                        activity.progressBarRL.setVisibility(View.GONE);
                        activity.skipView.setVisibility(View.GONE);
                        activity.onPaySuccess();
                    }
                    else
                    {
                        activity.showPayError();
                    }
                }
                else
                {
                    activity.showPayError();
                }
            }
            else if(response.getStatus()==403||response.getStatus()==505)
            {
                // 403 and 505 also re-run PushInitializer.init and empty AppConfig.sessionInfo,
                // besides showing the error.
                PushInitializer.init(AppUtil2.getContext());
                activity.showPayError();
                AppConfig.sessionInfo = "";
            }
            else
            {
                // 501 toasts the server's message and 500 toasts server_error. Other statuses show
                // no toast, but all of them reach showPayError.
                if(response.getStatus()==501)
                {//业务Error
                    AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                }
                else if(response.getStatus()==500)
                {//服务器错误
                    AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                }
                activity.showPayError();
            }
        }
        else
        {
            // response is null when posting or parsing threw, because doInBackground only prints
            // the exception.
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
            activity.showPayError();
        }
    }

    @Override
    public void doInBackground()
    {
        // Only flowId goes into content; no userId is added to this request.
        Map map = new HashMap();
        map.put("flowId", PaymentActivity.zeroMoney);
        Map map1 = new HashMap();
        map1.put("inCode", "60090");
        map1.put("tokenId", AppConfig.tokenId);
        map1.put("content", map);
        try
        {
            String jsonBody = HttpManager.postJson(activity, (Map<String, Object>) map1);
            response = HttpManager.parseJson(jsonBody, com.zx.traveler.bean.RegistBean.class);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
