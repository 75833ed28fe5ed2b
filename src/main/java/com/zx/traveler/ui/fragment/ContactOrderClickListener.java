/*
 * Click handler inside a contact dialog. It closes the dialog, records the contact through the
 * fragment, then offers a call. The goods' orgId decides whether the partner phone or the goods'
 * own contact is used.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.dialog.BaseDialog;

class ContactOrderClickListener implements View.OnClickListener {

	private final SearchAnswerGoodsContentItemBean goodsBean;
	private final BaseDialog dialog;
	final SearchGoodsFragment fragment;

	ContactOrderClickListener(SearchGoodsFragment fragment,
			SearchAnswerGoodsContentItemBean goodsBean, BaseDialog dialog) {
		this.fragment = fragment;
		this.goodsBean = goodsBean;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// orgId is read before the dialog is dismissed. A blank orgId never matches partnerOrgId,
		// so such goods always take the goods-contact branch.
		String orgId = goodsBean.getOrgId();
		dialog.dismiss();
		// Partner-org goods are recorded with type "1" and routed to the partner phone. Others are
		// recorded and call the goods' own contact.
		if (!ValidateUtil.isBlank(orgId)
				&& orgId.equals(fragment.partnerOrgId)) {
			fragment.recordContactWithType(goodsBean, "1");
			DialogUtil.showCallServiceDialog(fragment.getActivity(), "示例物流",
					fragment.customerPhone, goodsBean.getIsGoodAudit());
		} else {
			fragment.recordContact(goodsBean);
			// Both branches pass isGoodAudit through to the call dialog unchanged; only the name
			// and phone differ.
			DialogUtil.showCallServiceDialog(
					fragment.getActivity(),
					goodsBean.getBlinkMan(),
					goodsBean.getBlinkPhone(), goodsBean.getIsGoodAudit());
		}
	}

}
