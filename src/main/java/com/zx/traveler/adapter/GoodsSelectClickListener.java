/*
 * Handles a tap on one goods type label. In multi-select mode it toggles the row's entries in the
 * adapter's name and code maps, recolours the label and refuses new picks once ten are held. In
 * any other mode it only logs the current maps.
 */
package com.zx.traveler.adapter;

import android.view.View;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;

class GoodsSelectClickListener implements View.OnClickListener {
    final GoodsSelectAdapter adapter;
    private final int position;
    private final GoodsSelectViewHolder holder;
    private final String length;

    GoodsSelectClickListener(GoodsSelectAdapter goodsSelectAdapter, int position, GoodsSelectViewHolder holder, String length) {
        this.adapter = goodsSelectAdapter;
        this.position = position;
        this.holder = holder;
        this.length = length;
    }

    /**
     * The limit check uses >= 10, so at most ten positions can be selected, and a position that is
     * already selected can always be tapped to deselect it.
     */
    @Override
    public void onClick(View v) {
        /**
         * 如果是多选模式且已选满十个
         */
        if ((adapter.selectionMode == 1) && adapter.selectedLengths.size() >= 10
                && !adapter.selectedLengths.containsKey(position)) {
            Toast.makeText(adapter.context, "不能选择超过十个!", Toast.LENGTH_SHORT).show();
        } else {
            /**
             * 如果是多选模式且该项未被选中
             */
            if (adapter.selectionMode == 1) {

                if (!adapter.selectedLengths.containsKey(position)) {

                    holder.label.setBackgroundResource(R.drawable.bg_orange_text);
                    // Each value carries a leading comma so that a caller can join the values into
                    // one comma-separated string; for example, label "A" stores ",A".
                    adapter.selectedLengths.put(position, "," + length);
                    adapter.selectedLengthIds.put(position, "," +
                            adapter.goodsTypeMap.get(length));

                }
                /**
                 * 如果是多选模式且该项已被选中，反选
                 */
                else {
                    holder.label.setBackgroundResource(R.drawable.bg_grey_text);
                    adapter.selectedLengths.remove(position);
                    adapter.selectedLengthIds.remove(position);
                }
            }
            AppLog.error("GoodsSelectAdapter", "lengths:" + adapter.selectedLengths + ",lengthsId:"
                    + adapter.selectedLengthIds);
        }
    }
}
