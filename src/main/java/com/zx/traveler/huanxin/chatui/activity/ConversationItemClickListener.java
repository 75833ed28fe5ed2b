/*
 * Opens a chat with the tapped conversation's partner. It takes the conversation from the
 * fragment's adapter by position. Unless the partner is the logged-in chat user, it starts
 * ChatActivity with the partner's id and nick as extras, plus the avatar when one is present.
 */
package com.zx.traveler.huanxin.chatui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMConversation;
import com.zx.traveler.bean.HuanXinUser;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.manager.BaseApplication;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {
	final ConversationHistoryFragment fragment;

	ConversationItemClickListener(ConversationHistoryFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		EMConversation localEMConversation = this.fragment.adapter
				.getItem(paramInt);
		String userId = localEMConversation.getUserName();
		// Nothing happens when the fragment's user map is empty.
		if (fragment.users.size() > 0) {
			HuanXinUser user = fragment.users.get(userId);
			// Tapping one's own conversation shows a toast instead of opening a chat.
			if (userId.equals(BaseApplication.getChatUserId())) {
				AppUtil2.showToast("不能和自己聊天", AppUtil2.getContext());
			} else {
				Intent intent = new Intent(fragment.getActivity(),
						ChatActivity.class);
				intent.putExtra("loginName", userId);
				intent.putExtra("hxNickName", user.getNick());
				// The avatar extra is added only when the avatar is not blank.
				if (!ValidateUtil.isBlank(user.getAvatar())) {
					intent.putExtra("toChatUserPic", user.getAvatar());
				}
				this.fragment.startActivity(intent);
			}
		}

	}
}
