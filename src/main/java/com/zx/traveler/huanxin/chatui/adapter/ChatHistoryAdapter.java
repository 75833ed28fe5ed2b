package com.zx.traveler.huanxin.chatui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.util.DateUtils;
import com.fenrarex.ui.BaseActivity;
import com.zx.traveler.R;
import com.zx.traveler.bean.HuanXinUser;
import com.zx.traveler.huanxin.chatui.db.UserDataStore;
import com.zx.traveler.huanxin.chatui.utils.ChatMessageUtils;
import com.zx.traveler.huanxin.chatui.utils.SmileUtils;

import java.util.Date;
import java.util.List;

/**
 * 会话列表：对方的昵称和头像（本地用户库），未读消息数，最后一条消息和它的时间。
 */
public class ChatHistoryAdapter extends ArrayAdapter<EMConversation> {

	public ChatHistoryAdapter(Context context, int textViewResourceId, List<EMConversation> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.row_chat_history, null);
		}
		TextView nameView = (TextView) convertView.findViewById(R.id.name);
		TextView unreadView = (TextView) convertView.findViewById(R.id.unread_msg_number);
		TextView messageView = (TextView) convertView.findViewById(R.id.message);
		TextView timeView = (TextView) convertView.findViewById(R.id.time);
		ImageView avatarView = (ImageView) convertView.findViewById(R.id.avatar);

		EMConversation conversation = getItem(position);
		HuanXinUser user = new UserDataStore(getContext()).getUser(conversation.getUserName());
		String nick = user == null || user.getNick() == null ? conversation.getUserName() : user.getNick();
		nameView.setText(nick);
		avatarView.setImageResource(R.drawable.default_img_head);
		if (user != null && user.getAvatar() != null && user.getAvatar().length() > 0) {
			BaseActivity base = (BaseActivity) getContext();
			base.imageLoader.displayImage(user.getAvatar(), avatarView, base.headImageOptions);
		}

		int unread = conversation.getUnreadMsgCount();
		if (unread > 0) {
			unreadView.setText(String.valueOf(unread));
			unreadView.setVisibility(View.VISIBLE);
		} else {
			unreadView.setVisibility(View.INVISIBLE);
		}
		EMMessage last = conversation.getLastMessage();
		if (last != null) {
			messageView.setText(SmileUtils.getSmiledText(getContext(), ChatMessageUtils.getMessageSummary(last, getContext())),
					TextView.BufferType.SPANNABLE);
			timeView.setText(DateUtils.getTimestampString(new Date(last.getMsgTime())));
		}
		return convertView;
	}
}
