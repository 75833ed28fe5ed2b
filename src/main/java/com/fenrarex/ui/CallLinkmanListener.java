/*
 * Click handler for a collected-car row that shows a call dialog for the row's linkman, contact
 * number and certification flag, using the adapter's activity as the dialog's context.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.MyCollectedCarsFindBean;
import com.zx.traveler.util.DialogUtil;

class CallLinkmanListener implements View.OnClickListener {
	private final MyCollectedCarsFindBean.CollectedCarFindItemBean item;

	final MyCollectedCarsAdapter owner;

	CallLinkmanListener(final MyCollectedCarsAdapter owner,
			final MyCollectedCarsFindBean.CollectedCarFindItemBean item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.showCallServiceDialog(owner.activity, item.getLinkman(), item
				.getContactNumber(), item.getIsCertification());
	}
}
