/*
 * Auth-check callbacks for a goods row tapped through GoodsItemClickListener. When authentication
 * is required, onAuthRequired shows the check-not-passed dialog. onAuthBlocked opens the goods
 * detail page for the stored bean.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.util.AuthCheckBase;
import com.zx.traveler.util.DialogUtil;

class ConnectGoodsTask extends AuthCheckBase {
	private final SearchAnswerGoodsContentItemBean goodsBean;
	final GoodsItemClickListener parent;

	ConnectGoodsTask(GoodsItemClickListener parent,
			SearchAnswerGoodsContentItemBean goodsBean) {
		this.parent = parent;
		this.goodsBean = goodsBean;
	}
	@Override
	public void onAuthRequired() {
		DialogUtil.showCheckNotPassDialog(parent.adapter.fragment.getActivity(), -1);
	}

	@Override
	public void onAuthBlocked() {
		// 跳转到货源详情
		parent.adapter.fragment.openGoodsDetail(goodsBean);

	}

}
