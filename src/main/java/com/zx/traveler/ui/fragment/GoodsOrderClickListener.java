/*
 * Handles a tap on a goods row's order icon after dropping repeat taps. With debugMode set, goods
 * from the partner org go to the call-customer flow and order mode "5" opens the goods detail
 * directly. Other modes show the not-passed dialog when echoFlag equals flagNo, and create a
 * GoodsOrderCallback otherwise. Without debugMode it prompts for phone binding when logged in, or
 * for login when not.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.ValidateUtil;

class GoodsOrderClickListener implements View.OnClickListener {
    final GoodsSourceAdapter adapter;
    private final SearchAnswerGoodsContentItemBean bean;

    GoodsOrderClickListener(GoodsSourceAdapter adapter, SearchAnswerGoodsContentItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // When isDoubleClick returns true the tap is dropped and nothing else runs.
        if (AppUtil2.isDoubleClick()){

        } else {
            String myOrgId = bean.getOrgId();
            if (AppConfig.debugMode){

                // For the partner org's goods (orgId equals partnerOrgId), it records the contact
                // with type "2" and shows the call-customer dialog.
                if (!ValidateUtil.isBlank(myOrgId) && myOrgId.equals(adapter.fragment.partnerOrgId)){
                    adapter.fragment.recordContactWithType(bean,"2");

                    DialogUtil.showCallCustomerDialog(adapter.fragment.getActivity(), adapter.fragment.compName,
                            adapter.fragment.customerPhone,"Y");
                } else {

                    if ("5".equals(AppConfig.orderMode)){
                        adapter.fragment.openGoodsDetail(bean);
                    } else {
                        AppLog.error("SearchGoodsFragment", "ECHO_DATA_FLAG:" + AppConfig.echoFlag);
                        // echoFlag must be non-null here, since equals is called on it.
                        if (AppConfig.echoFlag.equals(AppConfig.flagNo)) {
                            DialogUtil.showCheckNotPassDialog(adapter.fragment.getActivity(), -1);
                        } else {
                            // No reference to the callback is kept; it carries this listener and
                            // the bean.
                            new GoodsOrderCallback(this, bean);
                        }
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
}
