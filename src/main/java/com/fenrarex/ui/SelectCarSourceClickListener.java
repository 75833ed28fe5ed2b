/*
 * Lets the user pick a car source in autoSelect mode. Only an item whose status is exactly the
 * literal 求货中 opens a confirmation dialog, which is stored in dialog so the child listeners can
 * dismiss it.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.view.View;

import com.zx.traveler.bean.MyCarSourceItem;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;

class SelectCarSourceClickListener implements View.OnClickListener {
    Dialog dialog;
    final MyCarSourceAdapter adapter;
    private final MyCarSourceItem item;

    SelectCarSourceClickListener(MyCarSourceAdapter paramMyCarSourceAdapter, MyCarSourceItem paramMyCarSourceItem) {
        this.adapter = paramMyCarSourceAdapter;
        this.item = paramMyCarSourceItem;
    }

    @Override
    public void onClick(View paramView) {
        // equals is stricter than the adapter's contains test. A status that only contains the
        // literal, such as "求货中 2", still gets the toast.
        if (!"求货中".equals(this.item.getPubSts())){
            AppUtil2.showToast("请选择求货中的车源", this.adapter.activity);
            return;
        }
        this.dialog = DialogUtil.showConfirmCancelDialog(this.adapter.activity, "确定选择本车辆？",
                new CancelSelectClickListener(this),
                new ConfirmSelectClickListener(this, this.item));
    }
}
