/*
 * Click handler for a bid row. It records the row's car and goods ids on SelectBidActivity,
 * toggles a single selection in bidIdList, then opens TruckDetailActivity for that row. At most
 * one id is kept: selecting checks the box, enables generationOrderImage and sets isRefreshing,
 * and clicking the selected row again clears it. The detail screen opens on every click, whatever
 * happens to the selection.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.SelectBidContentItemBean;

/**
 * 选中竞价并查看车源详情点击事件
 *
 */
class SelectBidItemClickListener implements View.OnClickListener {

    final SelectBidActivity activity;

    private String itemId;
    private int position;
    private SelectBidViewHolder selectBox;

    public SelectBidItemClickListener(SelectBidActivity activity, SelectBidViewHolder selectBox, int position, String itemId) {
        this.activity = activity;
        this.selectBox = selectBox;
        this.position = position;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        SelectBidContentItemBean item = activity.bidItems.get(position);
        activity.searchKeyword = item.getBiddCarId();

        activity.sortOrder = item.getBiddGoodsId();

        // The ids are parsed into requestTime and lastLoadTime only when both are present; a
        // non-numeric id throws NumberFormatException before the selection changes.
        if (activity.searchKeyword != null && activity.sortOrder != null) {
            activity.requestTime = Long.parseLong(activity.searchKeyword);
            activity.lastLoadTime = Long.parseLong(activity.sortOrder);
        }
        if (activity.bidIdList.size() == 0) {
            activity.bidIdList.add(itemId);
            selectBox.checkBox.setChecked(true);
            activity.generationOrderImage.setEnabled(true);
            activity.isRefreshing = true;
        } else {
            if (activity.bidIdList.contains(itemId)) {
                activity.bidIdList.clear();
                selectBox.checkBox.setChecked(false);
                activity.generationOrderImage.setEnabled(false);
            } else {
                activity.bidIdList.clear();
                activity.bidIdList.add(itemId);
                selectBox.checkBox.setChecked(true);
                activity.generationOrderImage.setEnabled(true);
                activity.isRefreshing = true;
            }
        }
        Intent intent = new Intent(activity, TruckDetailActivity.class);
        // The ids are passed on as the original strings, so a null id still reaches the detail
        // screen.
        intent.putExtra("carSourceId", activity.searchKeyword);
        intent.putExtra("goodsId", activity.sortOrder);
        intent.putExtra("isfromSelectBidd", true);
        activity.startActivity(intent);
    }
}
