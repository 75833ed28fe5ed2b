/*
 * Handles a click on the contact control of one goods row in GoodsSourceAdapter. When
 * AppConfig.debugMode is set, it chooses among a toast, the contact bottom dialog, the not-passed
 * dialog and a ContactDialogCallback. The choice depends on orderMode, the item's bid flag and
 * echoFlag. Otherwise it shows the bind-phone dialog when logged in, or the login dialog when not.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.dialog.PickerDialogs;

class GoodsContactClickListener implements View.OnClickListener {
    private final SearchAnswerGoodsContentItemBean bean;
    private final int position;
    final GoodsSourceAdapter owner;

    GoodsContactClickListener(GoodsSourceAdapter goodsSourceAdapter, SearchAnswerGoodsContentItemBean searchAnswerGoodsContentItemBean, int i) {
        this.owner = goodsSourceAdapter;
        this.bean = searchAnswerGoodsContentItemBean;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (AppConfig.debugMode) {
            // requestGoodsDetail (the call record) runs whenever a phone is set. The checks below still run either way.
            if (!ValidateUtil.isBlank(AppConfig.userPhone)) {
                this.owner.activity.requestGoodsDetail(this.bean);
            }
            // getIsBidd is parsed as an int here and again in the next condition. When orderMode
            // is "5", a null or non-numeric value throws NumberFormatException.
            if ("5".equals(AppConfig.orderMode) && Integer.parseInt(this.bean.getIsBidd()) == 1) {
                AppUtil2.showToast(R.string.bid_no_allow_connect, this.owner.activity);
            } else if ("5".equals(AppConfig.orderMode) && Integer.parseInt(this.bean.getIsBidd()) != 1) {
                this.owner.activity.goodsDialog = PickerDialogs.showBottomDialog(this.owner.activity, R.layout.select_contact_dialog);
                this.owner.activity.bindGoodsItem(this.owner.activity.goodsDialog, this.position);
            } else if (AppConfig.echoFlag.equals(AppConfig.flagNo)) {
                DialogUtil.showCheckNotPassDialog(this.owner.activity, -1);
            } else {
                // The new ContactDialogCallback is not stored, so anything it does has to start
                // from its own construction.
                new ContactDialogCallback(this, this.position);
            }
        } else if (AppConfig.loggedIn) {
            DialogUtil.showBoundPhoneDialog(this.owner.activity, false);
        } else {
            DialogUtil.showLoginDialog(this.owner.activity, -1);
        }
    }
}
