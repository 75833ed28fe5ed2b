/*
 * Bottom load-more step for PreciseSearchCarsAnswerActivity. With hasMore set, it moves pageNo
 * forward and calls loadPage(0); otherwise it shows a toast. Either way it then ends the footer's
 * load-more state.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

class LoadNextPageRunnable3 implements Runnable
{

    final PreciseSearchCarsAnswerActivity activity;

    LoadNextPageRunnable3(PreciseSearchCarsAnswerActivity preciseadvancedsearchresultactivity)
    {
        activity = preciseadvancedsearchresultactivity;
    }

    @Override
    public void run()
    {
        // 底部加载更多
        if(activity.hasMore)
        {
            activity.pageNo++;
            activity.loadPage(0);
        }
        else
        {
            // 没有更多数据了
            AppUtil2.showToast("没有了", activity);
        }
        activity.pullRefreshView.finishLoadMore();// 加载完毕，更新footer界面
    }

}
