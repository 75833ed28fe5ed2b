package com.zx.traveler.huanxin.chatui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.DateUtils;
import com.zx.traveler.R;
import com.zx.traveler.bean.HistoryPushInfosItemBean;
import com.zx.traveler.data.PushInfoDataDb;
import com.zx.traveler.huanxin.chatui.ChatUiManager;
import com.zx.traveler.huanxin.sdk.helper.HuanXinManager;
import com.fenrarex.ui.BaseActivity;
import com.fenrarex.ui.PushInfosListActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DateUtils2;
import com.zx.traveler.util.IntentUtil;

/**
 * 显示所有聊天记录
 * 1. 显示推送消息的最后一条信息，有新消息时有红点提示
 */
public class ChatHistoryActivity extends BaseActivity implements EMEventListener  {

	/**
	 * Added once in onCreate into fragment_container.
	 */
	ConversationHistoryFragment messageFragment;

	private ConnectionStateListener connectionListener;

	/**
	 * 公司推送消息
	 */
	private RelativeLayout companyMsgLayout;
	/**
	 * 未读消息数量
	 */
	private TextView unreadNumberView;
	/**
	 * 公司消息
	 */
	private TextView messageView;
	/** 公司最后一条信息的时间 */
	private TextView timeView;

	private PushInfoDataDb pushInfoManager;

	/**
	 * Posted so that event callbacks update views on the UI thread.
	 */
	private void refreshHistory() {
		runOnUiThread(new ChatHistoryRefreshRunnable(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		// The company row opens the push message list.
		case R.id.rl_company_msg:
			// 处理公司信息列表展示
			IntentUtil.startActivity(this, PushInfosListActivity.class);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chathistory);

		// 处理聊天页面头部显示
		setHeader(0, this, "消息", 0, null);

		// 处理固定标题栏，常用操作
		companyMsgLayout = (RelativeLayout) findViewById(R.id.rl_company_msg);
		unreadNumberView = (TextView) findViewById(R.id.unread_msg_number);
		messageView = (TextView) findViewById(R.id.message);
		timeView = (TextView) findViewById(R.id.time);

		companyMsgLayout.setOnClickListener(this);

		messageFragment = new ConversationHistoryFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, messageFragment).commit();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (connectionListener != null) {
			EMChatManager.getInstance().removeConnectionListener(connectionListener);
		}
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewMessage:
			EMMessage message = (EMMessage) event.getData();
			// 记录并更新列表
			HuanXinManager.getInstance().getMessageHelper().onNewMessage(message);
			refreshHistory();
			break;
		case EventOfflineMessage:
			refreshHistory();
			break;
		case EventConversationListChanged:
			refreshHistory();
			break;
		default:
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		/**
		 * 处理推送消息的通知
		 */
		pushInfoManager = PushInfoDataDb.getInstance(AppUtil2.getContext());
		// Unread count is total minus read. Zero or below hides the badge, e.g. 12 total and 9
		// read shows "3".
		int totalNum = pushInfoManager.getBillPushInfoCount();
		int readInfoTotalNum = pushInfoManager.getReadedCount();
		AppLog.debug("ChatHistoryActivity", "totalNum: " + totalNum + " readInfoTotalNum " + readInfoTotalNum);

		if ((totalNum - readInfoTotalNum) <= 0) {
			unreadNumberView.setVisibility(View.GONE);
		} else {
			unreadNumberView.setVisibility(View.VISIBLE);
			unreadNumberView.setText((totalNum - readInfoTotalNum) + "");
		}
		HistoryPushInfosItemBean lastItemBean = pushInfoManager.getLastPushInfo();
		// With no push message, both texts stay empty.
		String content = "";
		String dateStr = "";
		if (lastItemBean != null) {

			content = lastItemBean.getSmsContent();
			// sendDate must match yyyy-MM-dd HH:mm:ss to parse.
			dateStr = DateUtils.getTimestampString(DateUtils2.parseDate(lastItemBean.getSendDate(), "yyyy-MM-dd HH:mm:ss"));

		}
		messageView.setText(content);
		timeView.setText(dateStr);

		EMChatManager.getInstance().activityResumed();
		ChatUiManager.getInstance().register(this);
		// These three events refresh the list. Unregistered in onStop.
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventConversationListChanged });

	}

	@Override
	protected void onStop() {
		// Undoes the registrations made in onResume.
		EMChatManager.getInstance().unregisterEventListener(this);
		ChatUiManager.getInstance().unregister(this);
		super.onStop();
	}

}
