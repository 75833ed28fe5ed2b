/*
 * Runs one second after a header pull. When hasNext is set it advances page and loads it,
 * otherwise it shows a "没有了" toast. In both cases it resets the pull view's footer.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class HeaderRefreshRunnable implements Runnable{
    final AppraiseManagerFragment owner;
    HeaderRefreshRunnable(AppraiseManagerFragment owner){
        this.owner = owner;
    }
    @Override
    public void run(){
        if(owner.hasNext){
            owner.page++;
            owner.loadData(0);
        }else{
            AppUtil2.showToast("没有了",owner.getActivity());
        }
        owner.pullRefreshView.resetFooter();
    }
}
