/*
 * Adds the car given by carId to the current user's collection on the server, then reports the
 * outcome in MyCollectedCarsFindActivity. BackgroundTask runs the two halves in order:
 * doInBackground builds and sends the request and stores the parsed reply in response, and
 * onSuccess reads that field afterwards. On success it clears the activity's results and runs the
 * car-number search again.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.BaseResponseBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class AddCollectedCarTask extends BackgroundTask
{

    private final long carId;
    /**
     * Stays null if the post or the parse throws; onSuccess treats null as the server-busy case.
     */
    private BaseResponseBean response;
    final MyCollectedCarsFindActivity activity;

    AddCollectedCarTask(MyCollectedCarsFindActivity mycollectedcarsfindactivity, Context context, long l)
    {
        super(context);
        activity = mycollectedcarsfindactivity;
        carId = l;
    }

    @Override
    public void doInBackground()
    {
        // The request has two levels: the inner map carries userId and carId, and the outer map
        // carries the fixed inCode, the session tokenId and the inner map under content.
        Map map = new HashMap();
        map.put("userId", AppConfig.userId);
        map.put("carId", Long.valueOf(carId));
        Map map1 = new HashMap();
        map1.put("inCode", "60089");
        map1.put("tokenId", AppConfig.tokenId);
        map1.put("content", map);
        try
        {
            // Any exception is only printed, which leaves response null.
            String s = HttpManager.postJson(activity, map1);
            response = HttpManager.parseBean(s, BaseResponseBean.class);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    public void onSuccess()
    {
        if (response != null)
        {
            // Success needs both status 200 and this exact message string; a 200 with any other
            // message matches none of the checks below, so nothing is shown.
            if (response.getStatus() == 200 && "SUCESS".equals(response.getMessage()))
            {
                AppUtil2.showToast("\u6536\u85CF\u8F66\u8F86\u6210\u529F", AppUtil2.getContext());
                // Items are cleared and pageState is reset to 1 before the search runs again, so
                // the new results replace the old rows; the search text is carNumberInput followed
                // by carNumber.
                activity.items.clear();
                activity.pageState = 1;
                activity.updatePageVisibility();
                activity.searchByCarNumber(activity.phoneNumber, (new StringBuilder(String.valueOf(activity.carNumberInput))).append(activity.carNumber).toString());
            } else
            {
            	// Status 403 or 505 only re-runs PushInitializer.init with the application
            	// context; 501 shows the server's own message; 500 shows the server-error string.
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
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
        }
    }

}
