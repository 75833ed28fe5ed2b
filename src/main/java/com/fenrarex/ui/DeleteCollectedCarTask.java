/*
 * Removes a car from the user's collection by its ctId and, on success, clears and reloads
 * MyCollectedCarsFindActivity's search results. doInBackground sends the request and stores the
 * parsed reply. onSuccess first sets locationStarted to true, which MyCollectedCarsAdapter checks
 * before it gives collected rows a delete handler, and then reports the outcome.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.CollectedCarsSendMsgBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class DeleteCollectedCarTask extends BackgroundTask
{

    /**
     * Sent to the server under the key ctId.
     */
    private final String carId;
    private CollectedCarsSendMsgBean response;
    final MyCollectedCarsFindActivity activity;

    DeleteCollectedCarTask(MyCollectedCarsFindActivity mycollectedcarsfindactivity, Context context, String s)
    {
        super(context);
        activity = mycollectedcarsfindactivity;
        carId = s;
    }

    @Override
    public void doInBackground()
    {
        // The content map carries only ctId, with no userId; the outer map adds the fixed inCode
        // and the tokenId.
        Map map = new HashMap();
        map.put("ctId", carId);
        Map map1 = new HashMap();
        map1.put("inCode", "60092");
        map1.put("tokenId", AppConfig.tokenId);
        map1.put("content", map);
        try
        {
            String s = HttpManager.postJson(activity, map1);
            response = HttpManager.parseBean(s, CollectedCarsSendMsgBean.class);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    public void onSuccess()
    {
        // Set before any response check, so it becomes true even when the request failed.
        activity.locationStarted = true;
        if (response != null)
        {
            // Status 200 with any other message matches none of the inner checks and shows
            // nothing.
            if (response.getStatus() == 200 && "SUCESS".equals(response.getMessage()))
            {
                AppUtil2.showToast("\u5220\u9664\u6536\u85CF\u8F66\u8F86\u6210\u529F", AppUtil2.getContext());
                activity.items.clear();
                activity.pageState = 1;
                activity.updatePageVisibility();
                // This reload matches the one after adding a car: items are cleared, pageState is
                // set to 1, and the search runs on carNumberInput plus carNumber.
                activity.searchByCarNumber(activity.phoneNumber, (new StringBuilder(String.valueOf(activity.carNumberInput))).append(activity.carNumber).toString());
            } else
            {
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
            // Here the busy text is turned into a String through the activity before it is shown.
            AppUtil2.showToast(activity.getString(R.string.server_busy), AppUtil2.getContext());
        }
    }

}
