/*
 * Closes the dialog and opens a chat with the item's publisher. The first argument and the head
 * image URL are the same in both branches.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.bean.SearchAnswerContentItemBean;
import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.view.dialog.BaseDialog;

class SendMessageListener implements View.OnClickListener {

        final SearchCarsFragment2 owner;
        private final BaseDialog dialog;
        private final SearchAnswerContentItemBean item;

        SendMessageListener(SearchCarsFragment2 owner, BaseDialog dialog, SearchAnswerContentItemBean item) {
            super();
            this.owner = owner;
            this.dialog = dialog;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            // The phone number depends on owner.tipStatus: "isfromHandlePush" and "TIPSTATU" use
            // getCmobilePhone, and any other value uses getMobilePhone.
            if(!"isfromHandlePush".equals(owner.tipStatus) && !"TIPSTATU".equals(owner.tipStatus) && !"TIPSTATU".equals(owner.tipStatus)){
                RequestUtil.openChatWithUser("2", item.getMobilePhone(), item.getCuserPriceUrl());
            }else{
                RequestUtil.openChatWithUser("2", item.getCmobilePhone(), item.getCuserPriceUrl());
            }
        }

    }
