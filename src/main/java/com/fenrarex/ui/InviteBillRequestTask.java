/*
 * Sends an invitation request with code 60010 from a background thread and reports the reply by
 * toast. The invitees come from contactMap when isInviting is set, as InviteConfirmListener does
 * for a typed number, and from selectedMap otherwise. The user's own phone is sent as the inviter.
 * onSuccess reads the bean that doInBackground stored.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.InviteBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

class InviteBillRequestTask extends BackgroundTask {

	/**
	 * Stays null if the request or parsing throws, which leads to the server_busy toast.
	 */
	private InviteBean inviteBean;
	final InviteFriendActivity activity;

	InviteBillRequestTask(InviteFriendActivity paramContext, Context paramFragmentActivity) {
		super(paramFragmentActivity);
		this.activity = paramContext;
	}

	@Override
	public void doInBackground() {
		Map content = new HashMap();
		// The whole map is sent under toInviteBillID.
		if (this.activity.isInviting)
			content.put("toInviteBillID", this.activity.contactMap);
		else {
			content.put("toInviteBillID", this.activity.selectedMap);
		}
		content.put("inviteBillID", AppConfig.userPhone);
		Map params = new HashMap();
		params.put("inCode", "60010");
		params.put("tokenId", AppConfig.tokenId);
		params.put("content", content);
		try {
			String localString = HttpManager.postJson(this.activity,
					(Map<String, Object>) params);
			this.inviteBean = HttpManager.parseBean(localString, InviteBean.class);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	@Override
	public void onSuccess() {
		if (this.inviteBean != null) {
			// A 200 status without content matches no branch and shows nothing.
			if ((this.inviteBean.getStatus() == 200)
					&& (this.inviteBean.getContent() != null)) {
				AppUtil2.showToast(this.inviteBean.getContent().getFlagVlaue(),
						this.activity);
			} else if ((this.inviteBean.getStatus() == 403)
					|| (this.inviteBean.getStatus() == 505)) {
				// For an expired token, a toast is shown before PushInitializer.init runs.
				AppUtil2.showToast(R.string.tokenId_gone,
						this.activity.getApplicationContext());
				PushInitializer.init(this.activity);
			} else if (this.inviteBean.getStatus() == 501) {
				AppUtil2.showToast(this.inviteBean.getMessage(),
						this.activity.getApplicationContext());
			} else if (this.inviteBean.getStatus() == 500)
				AppUtil2.showToast(R.string.server_error,
						this.activity.getApplicationContext());
		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}
	}
}
