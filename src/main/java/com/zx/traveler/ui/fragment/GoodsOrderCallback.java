/*
 * Supplies the two outcomes of an order permission check for one goods item. onAuthRequired shows
 * the check-not-passed dialog with -1, and onAuthBlocked opens the goods detail for the captured
 * bean through the adapter's fragment.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.util.AuthCheckBase;
import com.zx.traveler.util.DialogUtil;

class GoodsOrderCallback extends AuthCheckBase {
    final GoodsOrderClickListener listener;
    private final SearchAnswerGoodsContentItemBean bean;

    GoodsOrderCallback(GoodsOrderClickListener listener, SearchAnswerGoodsContentItemBean bean) {
        super();
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public void onAuthRequired() {
        DialogUtil.showCheckNotPassDialog(listener.adapter.fragment.getActivity(), -1);
    }

    @Override
    public void onAuthBlocked() {
        listener.adapter.fragment.openGoodsDetail(bean);
    }
}
