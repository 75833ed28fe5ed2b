/*
 * Toggles whether one car-source row shows its action area (truckTotalLL and the rows inside it)
 * when the row's selectIV is tapped. Each listener keeps its own expanded state in selected.
 * MyCarSourceActivity.itemKeys records the ids of collapsed items, so the adapter keeps those rows
 * collapsed when it binds them again.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.MyCarSourceItem;
import com.zx.traveler.util.AppLog;

class CheckCarSourceClickListener implements View.OnClickListener {
    final MyCarSourceActivity activity;
    private int position;
    private CarSourceViewHolder holder;
    /**
     * Starts as the value the adapter passed in, and each click flips it before acting. A listener
     * created with true therefore collapses the row on its first click.
     */
    private boolean selected;//全部展示/折叠

    public CheckCarSourceClickListener(MyCarSourceActivity paramMyCarSourceActivity, int paramInt, CarSourceViewHolder paramCarSourceViewHolder,boolean paramBoolean) {
        this.activity = paramMyCarSourceActivity;
        this.position = paramInt;
        this.holder = paramCarSourceViewHolder;
        this.selected = paramBoolean;
      }

    @Override
    public void onClick(View paramView) {
        MyCarSourceItem item = this.activity.sourceItems.get(this.position);
        String matchNumS = item.getMatchNum();
        this.selected = !this.selected;
        // Expanding removes the id from itemKeys and picks the visible rows from the status text.
        // A status matching none of the three branches leaves the rows as they are.
        if (this.selected) {
        	this.activity.itemKeys.remove(item.getCarSourceId());
        	if (item.getPubSts().contains("求货中")) {
        		this.activity.showRowsByCount(matchNumS, this.holder);		
    		} else if (item.getPubSts().contains("已完成")) {
    			this.activity.showAllRows(this.holder);
    		} else if (item.getPubSts().contains("已到达") || item.getPubSts().contains("已取消")) {
    			this.activity.showPartialRows(this.holder);
    		}
        }else {
        	// Collapsing records the id, and getView hides truckTotalLL for any id in itemKeys, so
        	// the row stays collapsed after it is recycled and bound again.
        	this.activity.itemKeys.add(item.getCarSourceId());
        	this.holder.truckTotalLL.setVisibility(View.GONE);
        	AppLog.error("MyCarSourceActivity", "itemList.size====" + activity.itemKeys.size());
            AppLog.error("MyCarSourceActivity", "position====" + this.position);
    	}
    }
}
