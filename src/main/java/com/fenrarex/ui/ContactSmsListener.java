/*
 * Click handler that opens SendMesgActivity to text the row's contact. When the contact number is
 * empty, it shows a toast saying there is no contact mobile number instead.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;

import com.zx.traveler.bean.MyCollectedCarsFindBean;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.IntentUtil;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

class ContactSmsListener implements View.OnClickListener {
	private final MyCollectedCarsFindBean.CollectedCarFindItemBean item;

	final MyCollectedCarsAdapter owner;

	ContactSmsListener(final MyCollectedCarsAdapter owner,
			final MyCollectedCarsFindBean.CollectedCarFindItemBean item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// StringUtils.isEmpty treats both null and "" as empty, so either value falls through to
		// the toast branch.
		if (!StringUtils.isEmpty(item.getContactNumber())) {
			Bundle bundle = new Bundle();
			// Each list holds one entry. The first is a display label built as number(linkman);
			// the second is the bare number, at the same index. They travel under "linkManPhone"
			// and "contactNumber".
			ArrayList<String> linkmanPhoneList = new ArrayList<String>();
			ArrayList<String> contactNumberList = new ArrayList<String>();
			linkmanPhoneList.add(item.getContactNumber() + "("
					+ item.getLinkman() + ")");
			contactNumberList.add(item.getContactNumber());
			bundle.putStringArrayList("linkManPhone", linkmanPhoneList);
			bundle.putStringArrayList("contactNumber", contactNumberList);
			IntentUtil.startActivity(owner.activity,SendMesgActivity.class,bundle);
		} else {
			AppUtil2.showToast("无联系人手机号", AppUtil2.getContext());

		}
	}
}
