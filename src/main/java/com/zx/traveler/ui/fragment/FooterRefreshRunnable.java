/*
 * Runs one second after a footer pull. When hasNext is set it advances page and loads it,
 * otherwise it shows a "没有了" toast. In both cases it resets the pull view's header.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class FooterRefreshRunnable implements Runnable{
    final AppraiseManagerFragment owner;
    FooterRefreshRunnable(AppraiseManagerFragment owner){
        this.owner = owner;
    }
    @Override
    public void run(){
        if(owner.hasNext){
            owner.page++;
            owner.loadData(1);
        }else{
            AppUtil2.showToast("没有了",AppUtil2.getContext());
        }
        owner.pullRefreshView.resetHeader();
    }
}
