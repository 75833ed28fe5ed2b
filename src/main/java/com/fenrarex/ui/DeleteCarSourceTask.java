/*
 * Deletes one of the user's car sources on the server and mirrors the deletion in
 * MyCarSourceActivity's list. doInBackground posts carSourceId with the user id and token and
 * keeps the parsed RegistBean. onSuccess runs afterwards: it shows the server's info text, drops
 * the matching item from sourceItems, switches viewState to 4 when the list becomes empty and
 * refreshes the adapter. The activity's cancelDialog is dismissed at the end in every case.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyCarSourceItem;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class DeleteCarSourceTask extends BackgroundTask
{

    private final String carSourceId;
    private RegistBean response;
    final MyCarSourceActivity activity;

    DeleteCarSourceTask(MyCarSourceActivity mycarsourceactivity, Context context, String s)
    {
        super(context);
        activity = mycarsourceactivity;
        carSourceId = s;
    }

    @Override
    public void doInBackground()
    {
        // The inner content map holds userId and carSourceId; the outer map adds the fixed inCode
        // and the tokenId.
        Map map = new HashMap();
        map.put("userId", AppConfig.userId);
        map.put("carSourceId", carSourceId);
        Map map1 = new HashMap();
        map1.put("inCode", "50057");
        map1.put("tokenId", AppConfig.tokenId);
        map1.put("content", map);
        try
        {
            // Exceptions are only printed, so a failed request leaves response null and onSuccess
            // shows the server-busy message.
            String s = HttpManager.postJson(activity, map1);
            response = HttpManager.parseBean(s, RegistBean.class);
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
            if (response.getStatus() == 200)
            {
                MyCarSourceItem item = null;
                // With status 200 but no content, nothing is shown or removed, and only the dialog
                // is dismissed.
                if (response.getContent() != null)
                {
                    AppUtil2.showToast(response.getContent().getInfo(), activity);
                    // find the deleted car source in the list; null if it is not there
                    Iterator iterator = activity.sourceItems.iterator();
                    // The loop compares ids with equals and stops on the first match: for ids [a,
                    // b] and carSourceId b, it ends on the second pass with item = b.
                    do
                    {
                        if (!iterator.hasNext())
                        {
                            item = null;
                            break;
                        }
                        item = (MyCarSourceItem)iterator.next();
                    } while (!item.getCarSourceId().equals(carSourceId));
                    activity.sourceItems.remove(item);
                    // Only the empty case changes viewState here; a list with items left keeps its
                    // current state.
                    if (activity.sourceItems.size() == 0)
                    {
                        activity.viewState = 4;
                        activity.updateViewVisibility();
                    }
                    activity.adapter.notifyDataSetChanged();
                }
            } else if(response.getStatus() == 403 || response.getStatus() == 505)
        	{
        		PushInitializer.init(activity);
        	}
            else
            {
                if (response.getStatus() == 501)
                {
                    AppLog.error("MyCarSourceActivity", "getStatus 501");
                    AppUtil2.showToast(response.getMessage(), activity.getApplicationContext());
                } else
                {
                    if (response.getStatus() == 500)
                    {
                        AppUtil2.showToast(R.string.server_error, activity.getApplicationContext());
                    }
                }
            }
        } else
        {
            AppUtil2.showToast(R.string.server_busy, activity.getApplicationContext());
        }
        // Reached on every path, including a null response and statuses with no branch of their
        // own.
        activity.cancelDialog.dismiss();
    }

}
