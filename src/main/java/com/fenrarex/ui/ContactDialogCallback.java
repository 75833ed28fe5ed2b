/*
 * Answers AuthCheckBase for one list position on behalf of GoodsContactClickListener. When auth is
 * required it shows the not-passed dialog. When auth is blocked it opens the contact bottom dialog
 * and binds that row to it.
 */
package com.fenrarex.ui;

import com.zx.traveler.R;
import com.zx.traveler.util.AuthCheckBase;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.view.dialog.PickerDialogs;

class ContactDialogCallback extends AuthCheckBase {
    final GoodsContactClickListener listener;
    /**
     * Row index handed on to bindGoodsItem.
     */
    private final int position;

    ContactDialogCallback(GoodsContactClickListener goodsContactClickListener, int i) {
        super();
        this.listener = goodsContactClickListener;
        this.position = i;
    }

    @Override
    public void onAuthRequired() {
        DialogUtil.showCheckNotPassDialog(this.listener.owner.activity, -1);
    }

    @Override
    public void onAuthBlocked() {
        // The dialog is stored on the activity before bindGoodsItem receives it.
        this.listener.owner.activity.goodsDialog = PickerDialogs.showBottomDialog(this.listener.owner.activity, R.layout.select_contact_dialog);
        this.listener.owner.activity.bindGoodsItem(this.listener.owner.activity.goodsDialog, this.position);
    }
}
