/*
 * Handles a tap on a result's contact button by closing the dialog and showing a call-service
 * dialog. Whose name and phone appear depends on the item's org id.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.bean.SearchAnswerContentItemBean;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.dialog.BaseDialog;

class ContactClickListener implements OnClickListener {
	final SearchCarsFragment owner;
	private final BaseDialog dialog;
	private final SearchAnswerContentItemBean bean;

	ContactClickListener(SearchCarsFragment owner, BaseDialog dialog,
			SearchAnswerContentItemBean bean) {
		this.owner = owner;
		this.dialog = dialog;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		String how_org = bean.getOrgId();
		// The blank check comes first, so equals runs only on a non-blank id. A match records a
		// chat with "1" and shows the fragment's customerPhone under a fixed name. Any other case
		// loads the item's detail and shows its link man and phone.
		if (!ValidateUtil.isBlank(how_org) && how_org.equals(owner.orgId)) {
			this.owner.submitChat(bean, "1");
			DialogUtil.showCallServiceDialog(owner.getActivity(),
					"示例物流", owner.customerPhone,bean.getIsCarAudit());
		} else {
			this.owner.loadDetail(bean);
			DialogUtil.showCallServiceDialog(owner.getActivity(),
					bean.getBlinkMan(), bean.getBlinkPhone(),bean.getIsCarAudit());
		}
	}
}
