package com.fenrarex.ui;

import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.util.AuthCheckBase;
import com.zx.traveler.util.DialogUtil;

/**
 * Auth callback for one goods item. When auth is required it shows the not-passed dialog; when
 * blocked it hands the bean to handleGoodsClick.
 */
class GoodsAnswerCallback extends AuthCheckBase {
    private final SearchAnswerGoodsContentItemBean bean;
    final GoodsItemClickListener owner;

    GoodsAnswerCallback(GoodsItemClickListener goodsItemClickListener, SearchAnswerGoodsContentItemBean searchAnswerGoodsContentItemBean) {
        super();
        this.owner = goodsItemClickListener;
        this.bean = searchAnswerGoodsContentItemBean;
    }

    @Override
    public void onAuthRequired() {
        DialogUtil.showCheckNotPassDialog(this.owner.adapter.activity, -1);
    }

    @Override
    public void onAuthBlocked() {
        this.owner.adapter.activity.handleGoodsClick(this.bean);
    }
}
