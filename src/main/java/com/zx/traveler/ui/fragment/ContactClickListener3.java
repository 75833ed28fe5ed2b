/*
 * Handles a tap on a goods row's phone icon. With AppConfig.debugMode set and order mode "5", bid
 * goods get a "not allowed" toast and other goods open the contact dialog for this row. Any other
 * mode shows the not-passed dialog when echoFlag equals flagNo, and creates a ContactCallback
 * otherwise. Without debugMode it asks for phone binding if logged in, or for login if not.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.view.dialog.PickerDialogs;

class ContactClickListener3 implements View.OnClickListener {
    final GoodsSourceAdapter adapter;
    private final int position;
    private final SearchAnswerGoodsContentItemBean bean;

    ContactClickListener3(GoodsSourceAdapter adapter, SearchAnswerGoodsContentItemBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (AppConfig.debugMode){

            // getIsBidd() must hold an integer string here, because parseInt throws
            // NumberFormatException on empty or null input; "1" marks a bid item.
            if ("5".equals(AppConfig.orderMode) && Integer.parseInt(bean.getIsBidd()) == 1){

                AppUtil2.showToast(R.string.bid_no_allow_connect, AppUtil2.getContext());

            } else if ("5".equals(AppConfig.orderMode) && Integer.parseInt(bean.getIsBidd()) != 1) {

                // 展示弹窗
                adapter.fragment.noBiddCarDialog = PickerDialogs.showBottomDialog(adapter.fragment.getActivity(), R.layout.select_contact_dialog);
                // The dialog is kept in fragment.noBiddCarDialog. ContactCallback writes the
                // same field, so the latest dialog replaces the earlier one.
                adapter.fragment.initContactDialog(adapter.fragment.noBiddCarDialog,position);
            } else {
                if (AppConfig.echoFlag.equals(AppConfig.flagNo)){
                    DialogUtil.showCheckNotPassDialog(adapter.fragment.getActivity(), -1);
                } else {
                    // No reference to the new ContactCallback is kept; it receives this listener
                    // and the row position.
                    new ContactCallback(this, position);
                }
            }
        } else {
            if (AppConfig.loggedIn){
                // 绑定手机
                DialogUtil.showBoundPhoneDialog(adapter.fragment.getActivity(),false);
            } else {
                DialogUtil.showLoginPromptDialog(adapter.fragment.getActivity(),-1);
            }
        }

    }
}
