/*
 * Opens a confirm dialog when a row is tapped in goods-detail mode, but only for a car source
 * whose status is exactly 求货中; any other status gets a toast instead.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

import com.zx.traveler.bean.MyCarSourceItem;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;

class DetailSelectClickListener implements View.OnClickListener {
    private final CarSourceViewHolder holder;
    private final MyCarSourceItem item;
    /**
     * Set only when the dialog opens; the Cancel and Confirm listeners read it through parent to
     * dismiss it.
     */
    Dialog dialog;
    final CarSourceAdapter adapter;

    DetailSelectClickListener(CarSourceAdapter adapter, MyCarSourceItem item, CarSourceViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {

        if (!"求货中".equals(item.getPubSts())) {
            AppUtil2.showToast("请选择求货中的车辆", adapter.activity);
        } else {
            dialog = DialogUtil.showConfirmCancelDialog(adapter.activity, "确定选择本车辆？", new CancelDetailClickListener(this), new ConfirmDetailClickListener(this, holder, item));
        }
    }
}
