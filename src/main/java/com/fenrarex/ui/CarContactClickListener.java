/*
 * Opens SendMesgActivity for a collected car's contact when the car has a contact number, or shows
 * a toast when it has none. The number goes into a Bundle as two parallel single-element lists,
 * one labelled with the contact name and one bare.
 */
package com.fenrarex.ui;

import android.os.Bundle;
import android.view.View;

import com.zx.traveler.bean.MyCollectedCarsBean.CollectedCarItemBean;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.IntentUtil;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

class CarContactClickListener implements View.OnClickListener {
	final CollectedCarsAdapter owner;
	private final CollectedCarItemBean bean;

	CarContactClickListener(CollectedCarsAdapter owner, CollectedCarItemBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	/**
	 * 联系人点击事件
	 */
	@Override
	public void onClick(View v) {
		if (!StringUtils.isEmpty(bean.getContactNumber())) {
			Bundle b = new Bundle();
			ArrayList<String> linkManPhone = new ArrayList<String>();
			ArrayList<String> contactNumber = new ArrayList<String>();
			// The label takes the form number(name), so a number N and linkman L give "N(L)".
			linkManPhone.add(bean.getContactNumber() + "(" + bean.getLinkman()
					+ ")");
			contactNumber.add(bean.getContactNumber());
			b.putStringArrayList("linkManPhone", linkManPhone);
			b.putStringArrayList("contactNumber", contactNumber);
			IntentUtil.startActivity(owner.activity,
					SendMesgActivity.class, b);
		} else {
			AppUtil2.showToast("无联系人手机号", AppUtil2.getContext());
		}
	}

}
