package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.bean.SearchAnswerContentItemBean;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.dialog.BaseDialog;

class OrgContactListener implements View.OnClickListener {

        final SearchCarsFragment2 owner;
        private final BaseDialog dialog;
        private final SearchAnswerContentItemBean item;

        OrgContactListener(SearchCarsFragment2 owner, BaseDialog dialog, SearchAnswerContentItemBean item) {
            super();
            this.owner = owner;
            this.dialog = dialog;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            String orgId = item.getOrgId();
            // Only an orgId equal to owner.bayunOrgId calls with "1" and shows
            // owner.customerPhone. A blank orgId always takes the else branch, which requests a
            // chat and shows the item's own contact.
            if(!ValidateUtil.isBlank(orgId) && orgId.equals(owner.bayunOrgId)) {
                owner.requestCall(item, "1");
                DialogUtil.showCallServiceDialog(owner.getActivity(), "示例物流", owner.customerPhone, item.getIsCarAudit());
            }else {
                owner.requestChat(item);
                DialogUtil.showCallServiceDialog(owner.getActivity(), item.getBlinkMan(), item.getBlinkPhone(), item.getIsCarAudit());
            }

        }

    }
