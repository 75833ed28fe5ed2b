package com.fenrarex.ui;

import com.zx.traveler.util.DialogUtil;

/**
 * The not-passed dialog gets index unchanged; the blocked case (verified) shows the call dialog with
 * the goods' audit flag.
 */
class GoodsAuditTask extends com.zx.traveler.util.AuthCheckBase {
    private final int index;
    final GoodsDetailActivity activity;

    GoodsAuditTask(GoodsDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onAuthRequired() {
        DialogUtil.showCheckNotPassDialog(activity, index);
    }

    @Override
    public void onAuthBlocked() {
        DialogUtil.showCallServiceDialog(activity, activity.serviceTitle, activity.serviceNumber, activity.goodsBean.getIsGoodAudit());
    }
}
