/*
 * Handles a tap on one contact row. When the screen was opened to pick a contact for a
 * goods-source posting, it returns that contact's phone and name as the result and finishes.
 * Otherwise it toggles the contact in selectedMap, keyed by phone number. It then updates the
 * check box and the count label.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zx.traveler.match.ContactBean;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

class InviteCheckClickListener implements View.OnClickListener {

	final InviteFriendActivity activity;
	/**
	 * Captured at bind time; ContactAdapter builds a new listener on every bind.
	 */
	private ContactViewHolder holder;
	private int position;

	public InviteCheckClickListener(InviteFriendActivity activity,
			ContactViewHolder holder, int position) {
		this.activity = activity;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		ContactBean contact = this.activity.contacts.get(position);
		// finish() does not end this method, so the selection code below still runs for the same
		// tap.
		if (this.activity.isFromGoodsSource) {
			holder.checkBox.setChecked(true);
			Intent data = new Intent(this.activity, PublishGoodsSourceActivity.class);
			String num = contact.getPhoneNumber();
			String contactName = contact.getName();
			data.putExtra("phoneNumber", num);
			data.putExtra("contactName", contactName);
			AppLog.error("InviteFriendActivity", "number----" + num + "name----"
					+ contactName);
			this.activity.setResult(Activity.RESULT_OK, data);
			this.activity.finish();
		}
		// At most 10 contacts can be selected at once
		if (this.activity.selectedMap.size() == 0) {
			this.activity.selectedMap.put(contact.getPhoneNumber(), contact.getName());
			holder.checkBox.setChecked(true);

		} else if (this.activity.selectedMap.size() < 10) {
			if (this.activity.selectedMap.containsKey(contact.getPhoneNumber())) {
				this.activity.selectedMap.remove(contact.getPhoneNumber());
				holder.checkBox.setChecked(false);
			} else {
				this.activity.selectedMap.put(contact.getPhoneNumber(), contact.getName());
				holder.checkBox.setChecked(true);
			}
		} else if (this.activity.selectedMap.size() >= 10) {
			this.activity.selectedMap.remove(contact.getPhoneNumber());
			holder.checkBox.setChecked(false);

			if (this.activity.selectedMap.size() >= 10) {
				AppUtil2.showToast("一次最多只能邀请10个！",
						this.activity.getApplicationContext());
			}
		}
		AppLog.error("InviteFriendActivity",
				"userMap.size():" + this.activity.selectedMap.size());
		// The label shows the current count followed by a fixed suffix.
		this.activity.inviteCountTV.setText(String
				.valueOf(this.activity.selectedMap.size()) + "人");
	}
}
