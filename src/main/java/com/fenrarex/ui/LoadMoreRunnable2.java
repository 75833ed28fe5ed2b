/*
 * Runs on pull-up. If the activity reports more pages, it advances pageIndex and calls loadGoods
 * with 0; otherwise it shows a toast. In both cases the load-more indicator is stopped.
 */
package com.fenrarex.ui;

import com.zx.traveler.util.AppUtil2;

/**
 * 上拉加载更多
 */
class LoadMoreRunnable2 implements Runnable {

	LoadMoreRunnable2(Mygoods_source_Activity activity) {
		this.activity=activity;
	}

	final Mygoods_source_Activity activity;

    @Override
    public void run() {
    	if(activity.hasMore){
    		// pageIndex is raised before loadGoods because the load task reads it when building
    		// its request.
    		activity.pageIndex+=1;
    		activity.loadGoods(0, activity.sortType, activity.dateFilter);	
    	}else{
    		AppUtil2.showToast("没有了", activity);
    	}
    	activity.refreshView.stopLoadMore();	    	
    }
}
