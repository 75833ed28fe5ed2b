/*
 * Submits an order that links the activity's goodsId to the chosen car source, then closes
 * MyCarSourceActivity on success. doInBackground sends the request with orderType 2 and stores the
 * parsed SubmitOrderBean. onSuccess runs afterwards: it dismisses the progress dialog if it is
 * showing, then either shows a toast and finishes the activity or reports the failure.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.SubmitOrderBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class SubmitOrderTask2 extends BackgroundTask
{

    private final String carSourceId;
    private SubmitOrderBean response;
    final MyCarSourceActivity activity;

    SubmitOrderTask2(MyCarSourceActivity mycarsourceactivity, Context context, String s)
    {
        super(context);
        activity = mycarsourceactivity;
        carSourceId = s;
    }

    @Override
    public void doInBackground()
    {
        // Content holds orderType, carSourceId, userId and the activity's goodsId; the outer map
        // adds the fixed inCode and the tokenId.
        Map map = new HashMap();
        map.put("orderType", Integer.valueOf(2));
        map.put("carSourceId", carSourceId);
        map.put("userId", AppConfig.userId);
        map.put("goodsId", activity.goodsId);
        Map map1 = new HashMap();
        map1.put("inCode", "30005");
        map1.put("tokenId", AppConfig.tokenId);
        map1.put("content", map);
        try
        {
            // The raw reply is logged before parsing; an exception from either step is printed and
            // leaves response null.
            String s = HttpManager.postJson(activity, map1);
            AppLog.debug("MyCarSourceActivity", (new StringBuilder("josnBody:")).append(s).toString());
            response = HttpManager.parseBean(s, SubmitOrderBean.class);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    public void onSuccess()
    {
        // The dialog is closed before the result is examined, so it is gone on every path,
        // failures included.
        if (activity.progressDialog.isShowing() && activity.progressDialog != null)
        {
            activity.progressDialog.dismiss();
        }
        if (response != null)
        {
            // Both status 200 and this exact message string are needed; a 200 with another message
            // shows nothing and leaves the activity open.
            if (response.getStatus() == 200 && "SUCESS".equals(response.getMessage()))
            {
                AppUtil2.showToast("\u8BA2\u5355\u5DF2\u63D0\u4EA4", activity);
                activity.finish();
            } else
            {
            	// Status 403 or 505 re-runs PushInitializer.init without a toast; 501 shows the
            	// server's message; 500 shows the server-error string; any other status does
            	// nothing.
            	if(response.getStatus() == 403 || response.getStatus() == 505)
            	{
            		PushInitializer.init(AppUtil2.getContext());
            	}
            	else if (response.getStatus() == 501)
                {
                    AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
                } else
                {
                    if (response.getStatus() == 500)
                    {
                        AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
                        return;
                    }
                }
            }
        } else
        {
            // A null response, from a failed request or parse, shows the server-busy string.
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
        }
    }

}
