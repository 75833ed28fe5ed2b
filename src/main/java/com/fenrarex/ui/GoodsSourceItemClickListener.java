/*
 * Click handler for one goods-source row that keeps at most one id in activity.goodsSourceIds.
 * Only rows whose pubSts equals the seeking-vehicle status can be picked; any other row shows a
 * toast. Picking a row checks its box, enables becomeOrderImage, stores the id as carSourceId and
 * sets hasPendingOrder. Clicking the picked row again clears the selection and disables the
 * button.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.MyGoodsSourceItemBean;
import com.zx.traveler.util.AppUtil2;

/**
 * 选择货源
 *
 */
class GoodsSourceItemClickListener implements View.OnClickListener {

    final SelectGoodsSourceActivity activity;

    private int position;
    private GoodsSourceViewHolder2 holder;

    public GoodsSourceItemClickListener(SelectGoodsSourceActivity activity, GoodsSourceViewHolder2 holder, int position) {
        this.activity = activity;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MyGoodsSourceItemBean item = activity.goodsItems.get(position);
        if ("求车中".equals(item.getPubSts())) {
            if (activity.goodsSourceIds.size() == 0) {
                activity.goodsSourceIds.add(item.getGoodsId());
                holder.checkBox.setChecked(true);
                activity.becomeOrderImage.setEnabled(true);
                // Long.parseLong throws NumberFormatException if the goods id is not a plain
                // decimal number.
                activity.carSourceId = Long.parseLong(activity.goodsSourceIds.get(0));
                activity.hasPendingOrder = true;
            } else {
                // Clicking the already selected row toggles it off, but carSourceId and
                // hasPendingOrder keep their earlier values.
                if (activity.goodsSourceIds.contains(item.getGoodsId())) {
                    activity.goodsSourceIds.clear();
                    holder.checkBox.setChecked(false);
                    activity.becomeOrderImage.setEnabled(false);
                } else {
                    activity.goodsSourceIds.clear();
                    activity.goodsSourceIds.add(item.getGoodsId());
                    holder.checkBox.setChecked(true);
                    activity.becomeOrderImage.setEnabled(true);
                    activity.carSourceId = Long.parseLong(activity.goodsSourceIds.get(0));
                    activity.hasPendingOrder = true;
                }
            }
            System.out.println(activity.goodsSourceIds.toString());
            // The adapter is notified so that other rows redraw their checkboxes against the new
            // single selection.
            activity.goodsAdapter.notifyDataSetChanged();
        } else {
            AppUtil2.showToast("请选择其他货源", activity);
        }
    }
}
