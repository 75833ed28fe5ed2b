package com.zx.traveler.huanxin.chatui.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.fenrarex.ui.BaseActivity;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.huanxin.chatui.activity.ChatActivity;
import com.zx.traveler.huanxin.chatui.utils.SmileUtils;

import java.util.Date;

/**
 * 聊天页面的消息列表：和 username 的会话中的消息，发出的在右、收到的在左；
 * 刷新时把新建（CREATE）的发出消息发送出去，发送失败的消息点状态图标重发。
 */
public class ChatMessageAdapter extends BaseAdapter {

	private static final int TYPE_RECEIVED = 0;
	private static final int TYPE_SENT = 1;

	private final Activity activity;
	private final String username;
	private final int chatType;
	private final Handler handler;
	private final LayoutInflater inflater;
	private EMMessage[] messages = new EMMessage[0];

	public ChatMessageAdapter(Activity activity, String username, int chatType, Handler handler) {
		this.activity = activity;
		this.username = username;
		this.chatType = chatType;
		this.handler = handler;
		this.inflater = LayoutInflater.from(activity);
	}

	private EMConversation conversation() {
		return EMChatManager.getInstance().getConversation(username);
	}

	/** 重新读取会话中的消息，发送新建的消息 */
	public void refresh() {
		EMConversation conversation = conversation();
		messages = conversation.getAllMessages().toArray(new EMMessage[0]);
		for (EMMessage message : messages) {
			if (message.direct == EMMessage.Direct.SEND && message.status == EMMessage.Status.CREATE) {
				EMChatManager.getInstance().sendMessage(message, null);
			}
		}
		conversation.markAllMessagesAsRead();
		notifyDataSetChanged();
	}

	/** 刷新并滚到最后一条 */
	public void reload() {
		refresh();
		ListView listView = ((ChatActivity) activity).getListView();
		if (messages.length > 0) {
			listView.setSelection(messages.length - 1);
		}
	}

	/** 刷新并定位到 position */
	public void refreshPosition(int position) {
		refresh();
		if (position >= 0 && position < messages.length) {
			((ChatActivity) activity).getListView().setSelection(position);
		}
	}

	/** 只重画（送达、已读回执） */
	public void update() {
		notifyDataSetChanged();
	}

	public EMMessage getMessageAt(int position) {
		return messages[position];
	}

	@Override
	public int getCount() {
		return messages.length;
	}

	@Override
	public Object getItem(int position) {
		return messages[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return messages[position].direct == EMMessage.Direct.SEND ? TYPE_SENT : TYPE_RECEIVED;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		EMMessage message = messages[position];
		if (convertView == null) {
			convertView = inflater.inflate(message.direct == EMMessage.Direct.SEND ? R.layout.row_sent_message
					: R.layout.row_received_message, null);
		}
		TextView timeView = (TextView) convertView.findViewById(R.id.timestamp);
		TextView contentView = (TextView) convertView.findViewById(R.id.tv_chatcontent);
		ImageView headView = (ImageView) convertView.findViewById(R.id.iv_userhead);

		// 和上一条相隔一分钟以上才显示时间
		if (position == 0 || message.getMsgTime() - messages[position - 1].getMsgTime() > 60 * 1000) {
			timeView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
			timeView.setVisibility(View.VISIBLE);
		} else {
			timeView.setVisibility(View.GONE);
		}
		if (message.getBody() instanceof TextMessageBody) {
			contentView.setText(SmileUtils.getSmiledText(activity, ((TextMessageBody) message.getBody()).getMessage()),
					TextView.BufferType.SPANNABLE);
		}
		String pic = message.direct == EMMessage.Direct.SEND ? AppConfig.userPicture
				: message.getStringAttribute("userPic", "");
		headView.setImageResource(R.drawable.default_img_head);
		if (pic != null && pic.length() > 0) {
			BaseActivity base = (BaseActivity) activity;
			base.imageLoader.displayImage(pic, headView, base.headImageOptions);
		}

		if (message.direct == EMMessage.Direct.SEND) {
			ProgressBar sending = (ProgressBar) convertView.findViewById(R.id.pb_sending);
			ImageView status = (ImageView) convertView.findViewById(R.id.msg_status);
			sending.setVisibility(message.status == EMMessage.Status.CREATE ? View.VISIBLE : View.GONE);
			status.setVisibility(message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
			status.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 重发：ChatActivity 的 handler 按 selectedPosition 重发
					ChatActivity.selectedPosition = position;
					handler.sendEmptyMessage(0);
				}
			});
		}
		return convertView;
	}
}
