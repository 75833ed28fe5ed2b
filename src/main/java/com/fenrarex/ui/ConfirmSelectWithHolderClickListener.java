/*
 * Confirms the choice of a car source when the list was opened from goods detail. It marks the
 * row's image as selected, hands the chosen carSourceId back to the calling activity as a result,
 * and closes the list.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyCarSourceItem;

class ConfirmSelectWithHolderClickListener implements View.OnClickListener {
    final SelectCarSourceWithHolderClickListener selectListener;
    private final CarSourceViewHolder holder;
    private final MyCarSourceItem item;

    ConfirmSelectWithHolderClickListener(SelectCarSourceWithHolderClickListener paramSelectCarSourceWithHolderClickListener, CarSourceViewHolder paramCarSourceViewHolder, MyCarSourceItem paramMyCarSourceItem) {
        this.selectListener = paramSelectCarSourceWithHolderClickListener;
        this.holder = paramCarSourceViewHolder;
        this.item = paramMyCarSourceItem;
    }

    @Override
    public void onClick(View paramView) {
        this.selectListener.dialog.dismiss();
        this.holder.unselectedIV.setImageResource(R.drawable.img_selected);
        Intent localIntent = new Intent();
        localIntent.putExtra("carSourceId", this.item.getCarSourceId());
        // The result code is the static MyCarSourceActivity.pageSize value, so the caller has to
        // compare against that same value. The id travels in the carSourceId extra.
        this.selectListener.adapter.activity.setResult(MyCarSourceActivity.pageSize, localIntent);
        // finish() closes the list and delivers the result set just above to the caller.
        this.selectListener.adapter.activity.finish();
    }
}
