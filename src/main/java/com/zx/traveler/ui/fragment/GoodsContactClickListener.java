/*
 * Handles the contact button in a goods dialog. It closes the dialog first, then picks who to
 * call. If the goods' orgId is non-blank and equals the fragment's marketOrgId, it submits a bid
 * with "1" and offers the fragment's customerPhone. Otherwise it loads the goods detail and offers
 * the goods' own link man and phone.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.dialog.BaseDialog;

class GoodsContactClickListener implements View.OnClickListener{

	public void onClick(View v) {
		this.dialog.dismiss();
		String orgId = this.goodsBean.getOrgId();
		// A blank orgId always takes the else branch, so it is never compared with marketOrgId.
		if (!ValidateUtil.isBlank(orgId) && orgId.equals(fragment.marketOrgId)) {
			this.fragment.submitBid(this.goodsBean, "1");
			DialogUtil.showCallServiceDialog(this.fragment.getActivity(), "示例物流",
					this.fragment.customerPhone, this.goodsBean.getIsGoodAudit());
		} else {
			this.fragment.loadGoodsDetail(this.goodsBean);

			DialogUtil.showCallServiceDialog(this.fragment.getActivity(),
					this.goodsBean.getBlinkMan(), this.goodsBean.getBlinkPhone(),this.goodsBean.getIsGoodAudit());
		}
	}

	GoodsContactClickListener(SearchGoodsFragment2 fragment,BaseDialog dialog, SearchAnswerGoodsContentItemBean goodsBean) {
		super();
		this.fragment = fragment;
		this.dialog = dialog;
		this.goodsBean = goodsBean;
	}  final SearchGoodsFragment2 fragment;
	private final BaseDialog dialog;
	private final SearchAnswerGoodsContentItemBean goodsBean;
	
	

}
