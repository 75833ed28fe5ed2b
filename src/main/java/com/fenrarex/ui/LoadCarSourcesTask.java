/*
 * Loads one page of car sources for MyCarSourceActivity and sets its view state from the result.
 * doInBackground sends opId, the activity's current pageIndex, the pubSts type and pubDate, and
 * stores the parsed MyCarSourceBean. onSuccess copies the server's hasNext flag into isRefreshing,
 * which the refresh and load-more runnables check before they ask for another page. It then sets
 * viewState to 3, 4 or 5, calls updateViewVisibility and, on status 200, refreshes the adapter.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyCarSourceBean;
import com.zx.traveler.bean.MyCarSourceItem;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches one page of the user's car sources. The page is appended to activity.sourceItems and the whole
 * list is re-sorted.
 */
class LoadCarSourcesTask extends BackgroundTask
{

    final MyCarSourceActivity activity;
    /**
     * Null until doInBackground parses a reply; a thrown exception leaves it null.
     */
    MyCarSourceBean response;
    private final String pubDate;
    private final int type;

    LoadCarSourcesTask(MyCarSourceActivity mycarsourceactivity, Context context, int i, String s)
    {
        super(context);
        activity = mycarsourceactivity;
        response = null;
        type = i;
        pubDate = s;
    }

    @Override
    public void doInBackground()
    {
        Map map = new HashMap();
        map.put("opId", AppConfig.userId);
        // pageIndex is read when the request runs, not when the task is built, so a change made
        // before the task starts is what gets sent.
        map.put("page", Integer.valueOf(activity.pageIndex));
        map.put("pubSts", Integer.valueOf(type));
        map.put("pubDate", pubDate);
        Map map1 = new HashMap();
        map1.put("inCode", "50010");
        map1.put("tokenId", AppConfig.tokenId);
        map1.put("content", map);
        try
        {
            String s = HttpManager.postJson(activity, map1);
            AppLog.debug("MyCarSourceActivity", (new StringBuilder("josnBody:")).append(s).toString());
            response = HttpManager.parseBean(s, MyCarSourceBean.class);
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
                if (response.getContent() != null)
                {
                    // Set before the count check, so it is updated even for an empty page.
                    activity.isRefreshing = response.getContent().isHasNext();
                    // Items are read only when count is positive; with count 0 the list stays as
                    // it was.
                    if (response.getContent().getCount() > 0)
                    {
                        ArrayList<MyCarSourceItem> arraylist = response.getContent().getItems();
                        if (arraylist != null)
                        {
                            activity.sourceItems.addAll(arraylist);
                            // MyCarSourceComparator orders the combined list, so rows from earlier
                            // pages may move when a new page arrives.
                            Collections.sort(activity.sourceItems, new MyCarSourceComparator(activity));
                        } else
                        {
                            activity.viewState = 4;
                        }
                    }
                    // This size check sets viewState again in every case, so the final state
                    // depends only on whether sourceItems is empty: 4 if empty, 5 otherwise.
                    if (activity.sourceItems.size() == 0)
                    {
                        activity.viewState = 4;
                    } else
                    {
                        activity.viewState = 5;
                    }
                    activity.updateViewVisibility();
                    activity.adapter.notifyDataSetChanged();
                }
            } else if(response.getStatus() == 403 || response.getStatus() == 505)
        	{
        		// After push is re-initialised, the view falls back to state 3 when nothing has
        		// been loaded yet, or 5 when earlier rows exist; no message is shown.
        		PushInitializer.init(activity);
        		if (activity.sourceItems.size() == 0)
        		{
        			activity.viewState = 3;
        		} else
        		{
        			activity.viewState = 5;
        		}
        		activity.updateViewVisibility();
        	}
            else
            {
                if (activity.sourceItems.size() == 0)
                {
                    activity.viewState = 3;
                } else
                {
                    activity.viewState = 5;
                }
                activity.updateViewVisibility();
                // Status 501 shows the server's message; every other non-200 status, including
                // 500, shows the generic server-error string.
                if (response.getStatus() == 501)
                {
                    AppUtil2.showToast(response.getMessage(), activity.getApplicationContext());
                } else
                {
                    AppUtil2.showToast(R.string.server_error, activity.getApplicationContext());
                }
            }
        } else
        {
            // A null response means the request or the parse failed; the rows already loaded are
            // kept, which gives state 5 instead of 3.
            if (activity.sourceItems.size() == 0)
            {
                activity.viewState = 3;
            } else
            {
                activity.viewState = 5;
            }
            AppUtil2.showToast(R.string.server_busy, activity.getApplicationContext());
            activity.updateViewVisibility();
        }
    }

}
