/*
 * Loads one page of search answers for PreciseSearchCarsAnswerActivity. doInBackground posts
 * userId, pageNo and a page size of 5 under inCode 50201 and keeps the parsed reply in response.
 * onSuccess merges the items into resultList according to mode, updates hasMore, and sets
 * currentState before calling updateStateViews. After a 200 reply the state is 4 for an empty list
 * and 5 for a non-empty one; after any failure it is 3 or 5.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.util.Log;

import com.zx.traveler.R;
import com.zx.traveler.bean.SearchAnswerBean;
import com.zx.traveler.bean.SearchAnswerContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SearchAnswerLoadTask extends BackgroundTask
{

    final PreciseSearchCarsAnswerActivity activity;
    private SearchAnswerBean response;
    // 0: append the next page, otherwise replace the list
    private final int mode;

    SearchAnswerLoadTask(PreciseSearchCarsAnswerActivity preciseadvancedsearchresultactivity, Context context, int i)
    {
        super(context);
        activity = preciseadvancedsearchresultactivity;
        mode = i;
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
                    // LoadNextPageRunnable3 checks hasMore before moving pageNo forward.
                    activity.hasMore = response.getContent().isHasNext();
                    // With a count of 0 or null items, resultList is left untouched even in
                    // replace mode, so a refresh that finds nothing keeps the old rows.
                    if(response.getContent().getCount()>0)
                    {
                        List<SearchAnswerContentItemBean> items = response.getContent().getItems();
                        if(items!=null)
                        {
                            if(mode==0)
                            {
                                activity.resultList.addAll(items);
                            }
                            else
                            {
                                activity.resultList.clear();
                                activity.resultList.addAll(items);
                            }
                        }
                    }
                    // The state depends on the whole list, not just this page, so an empty page
                    // after earlier pages still gives state 5.
                    if(activity.resultList.size()==0)
                    {
                        activity.currentState = 4;
                    }
                    else
                    {
                        activity.currentState = 5;
                    }
                    activity.updateStateViews();
                    // The adapter is notified only on this path; failure paths update the state
                    // views but not the rows.
                    activity.adapter.notifyDataSetChanged();
                }
            }
            else if(response.getStatus()==403||response.getStatus()==505)
            {
                // 403 and 505 set currentState as other failures do.
                PushInitializer.init(AppUtil2.getContext());
                if(activity.resultList.size()==0)
                {
                    activity.currentState = 3;
                }
                else
                {
                    activity.currentState = 5;
                }
                activity.updateStateViews();
            }
            else
            {
                if(response.getStatus()==501)
                {//业务Error
                    AppUtil2.showToast(response.getMessage(),AppUtil2.getContext());
                }
                else if(response.getStatus()==500)
                {//服务器错误
                    AppUtil2.showToast(R.string.server_error,AppUtil2.getContext());
                }
                if(activity.resultList.size()==0)
                {
                    activity.currentState = 3;
                }
                else
                {
                    activity.currentState = 5;
                }
                activity.updateStateViews();
            }
        }
        else
        {
            AppUtil2.showToast(R.string.server_busy,AppUtil2.getContext());
            // A null response means posting or parsing threw in doInBackground.
            if(activity.resultList.size()==0)
            {
                activity.currentState = 3;
            }
            else
            {
                activity.currentState = 5;
            }
            activity.updateStateViews();
        }
    }

    @Override
    public void doInBackground()
    {

        Map map;
        map = new HashMap();
        map.put("userId", AppConfig.userId);
        map.put("page", String.valueOf(activity.pageNo));
        // count is fixed at 5 items per request, and page is pageNo sent as text.
        map.put("count", "5");

        Map map1 = new HashMap();
        map1.put("inCode", "50201");
        map1.put("tokenId", AppConfig.tokenId);
        map1.put("content", map);
        try
        {
            String jsonBody = HttpManager.postJson(activity, map1);
            Log.e("SearchAnswerActivity", "josnBody:"+jsonBody);
            response = HttpManager.parseJson(jsonBody, com.zx.traveler.bean.SearchAnswerBean.class);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }

    }
}
