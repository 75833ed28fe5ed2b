/*
 * Top refresh step. It resets pageNo to 1 before loadPage(1), because SearchAnswerLoadTask sends
 * pageNo as the page, then ends the refresh state.
 */
package com.fenrarex.ui;

class RefreshPageRunnable2 implements Runnable
{

    final PreciseSearchCarsAnswerActivity activity;

    RefreshPageRunnable2(PreciseSearchCarsAnswerActivity preciseadvancedsearchresultactivity)
    {
        activity = preciseadvancedsearchresultactivity;
    }

    @Override
    public void run()
    {
        activity.pageNo = 1;
        // 顶部刷新
        activity.loadPage(1);
        activity.pullRefreshView.finishRefresh();// 刷新完成
    }

}
