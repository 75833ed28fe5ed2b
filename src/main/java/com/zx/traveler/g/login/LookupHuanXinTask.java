/*
 * Looks up the chat account tied to a billId and then acts by mode. Mode "1" logs in to chat with
 * the found account. Any other mode opens a chat screen with that account, or, when chat is not
 * enabled, logs in again with the account saved in the login preferences. The login password is
 * always the last six characters of the chat user id.
 */
package com.zx.traveler.g.login;

import android.content.Context;
import android.content.Intent;

import com.zx.traveler.R;
import com.zx.traveler.bean.HuanXinInfoBean;
import com.zx.traveler.bean.HuanXinInfoBean.HuanXinInfoContentBean.HuanXinInfoItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.huanxin.chatui.ChatUiManager;
import com.zx.traveler.huanxin.chatui.activity.ChatActivity;
import com.zx.traveler.manager.BaseApplication;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.ValidateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LookupHuanXinTask extends BackgroundTask {

	private HuanXinInfoBean response;
	private final String mode;
	private final String avatarUrl;
	private final String billId;

	LookupHuanXinTask(Context context, String mode, String avatarUrl, String billId) {
		super(context);
		this.mode = mode;
		this.avatarUrl = avatarUrl;
		this.billId = billId;
	}

	@Override
	public void onSuccess() {
		if (response != null) {
			if (response.getStatus() == 200) {

				List<HuanXinInfoItemBean> items = response.getContent().getItems();
				if (items != null) {
					// Only the first item is used; a blank hxUserId ends processing with no
					// message.
					HuanXinInfoItemBean huanXinInfoItemBean = items.get(0);
					String hxUserId = huanXinInfoItemBean.getHxUserId();
					String hxNickname = huanXinInfoItemBean.getHxNickName();
					if (!ValidateUtil.isBlank(hxUserId)) {
						if ("1".equals(mode)) {
							if (!ValidateUtil.isBlank(hxNickname)) {

								RequestUtil.loginHuanXin(hxUserId, ValidateUtil.getLastSixChars(hxUserId), hxNickname);

							} else {
								// Without a nickname, the user's phone number from AppConfig is
								// used as the display name.
								RequestUtil.loginHuanXin(hxUserId, ValidateUtil.getLastSixChars(hxUserId), AppConfig.userPhone);
							}
						} else {
							if (ChatUiManager.getInstance().isEnabled()) {
								// Comparing the stored chat user id with the looked-up nickname
								// blocks opening a chat with oneself; a match only shows a toast.
								if (BaseApplication.getChatUserId().equals(hxNickname)) {
									AppUtil2.showToast("不能和自己聊天", AppUtil2.getContext());
									
								} else {
									Intent intent = new Intent(AppUtil2.getContext(), ChatActivity.class);
									// The intent is started from the application context, which
									// Android requires to carry FLAG_ACTIVITY_NEW_TASK.
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent.putExtra("chatType", 1);
									intent.putExtra("loginName", hxUserId);
									intent.putExtra("hxNickName", hxNickname);
									intent.putExtra("toChatUserPic", avatarUrl);
									AppUtil2.getContext().startActivity(intent);
								}
							} else {
								// Uses the HXUserId and HXNickName saved by HuanXinLoginCallback
								// after an earlier successful login.
								RequestUtil.loginHuanXin(RequestUtil.loginPrefs.getString("HXUserId", ""), ValidateUtil.getLastSixChars(RequestUtil.loginPrefs.getString("HXUserId", "")), RequestUtil.loginPrefs.getString("HXNickName", ""));
							}
						}
					}

				}

			} else if (response.getStatus() != 403 && response.getStatus() != 505 && "2".equals(mode)) {
				if (response.getStatus() == 501) {
					AppUtil2.showToast(response.getMessage(), AppUtil2.getContext());
				} else if (response.getStatus() == 500) {

					AppUtil2.showToast(R.string.server_error, AppUtil2.getContext());
				}
			}

		} else {
			AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
		}

	}

	@Override
	public void doInBackground() {

		Map<String, Object> map2 = new HashMap<String, Object>();
		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("billId", billId);
		map2.put("inCode", "190017");
		map2.put("tokenId", AppConfig.tokenId);
		map2.put("content", map3);

		try {
			String josnBody;

			josnBody = HttpManager.postJson(AppUtil2.getContext(), map2);

			response = HttpManager.parseJson(josnBody, HuanXinInfoBean.class);

		} catch (Exception e) {

			e.printStackTrace();
		}

	}
}
