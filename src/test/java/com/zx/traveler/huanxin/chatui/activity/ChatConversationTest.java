package com.zx.traveler.huanxin.chatui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.fenrarex.ui.ChatTestBase;
import com.zx.traveler.R;
import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.huanxin.chatui.ChatUiManager;
import com.zx.traveler.huanxin.chatui.view.ExpandGridView;
import com.zx.traveler.manager.BaseApplication;

import org.junit.Test;

/** Chatting with a goods owner: text and expressions, the conversation, the chat history and its unread counts. */
public class ChatConversationTest extends ChatTestBase {
	static final String OWNER = "13900000022";

	/** Signs in to chat as the app does after a login, then contacts the owner as the goods screen does. */
	private ChatActivity openChatWithOwner() {
		user(OWNER, "钱老板");
		RequestUtil.openChatWithUser("1", PHONE, "");
		waitFor(() -> ChatUiManager.getInstance().isConnected());
		RequestUtil.openChatWithUser("2", OWNER, "");
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		return start(ChatActivity.class, started(null, ChatActivity.class));
	}

	private static String lastText(EMConversation c) {
		return ((TextMessageBody) c.getLastMessage().getBody()).getMessage();
	}

	@Test
	public void sentTextAndExpressionReachTheOwnerAndShowInTheHistory() {
		ChatActivity chat = openChatWithOwner();
		assertEquals(OWNER, text(chat, R.id.title));

		type(chat, R.id.et_sendmessage, "明天装货");
		click(chat, R.id.iv_emoticons_normal);
		assertTrue(shown(chat.faceContainer));
		waitFor(() -> chat.findViewById(R.id.gridview) != null);
		ExpandGridView faces = (ExpandGridView) chat.findViewById(R.id.gridview);
		faces.performItemClick(null, 0, 0);
		assertEquals("明天装货[微笑]", chat.inputEditText.getText().toString());
		click(chat, R.id.btn_send);

		assertEquals("", chat.inputEditText.getText().toString());
		assertEquals(1, chat.messageAdapter.getCount());
		EMMessage sent = chat.messageAdapter.getMessageAt(0);
		assertEquals(EMMessage.Status.SUCCESS, sent.status);
		assertEquals("明天装货[微笑]", ((TextMessageBody) sent.getBody()).getMessage());

		// the owner's copy waits unread
		String ownerHx = sent.getTo();
		BaseApplication.logoutChat(true, null);
		EMChatManager.getInstance().login(ownerHx, "x", NO_CALLBACK);
		EMConversation atOwner = EMChatManager.getInstance().getConversation(sent.getFrom());
		assertEquals(1, atOwner.getUnreadMsgCount());
		assertEquals("明天装货[微笑]", lastText(atOwner));
	}

	@Test
	public void theReceiverSeesTheUnreadCountAndReadingTheChatClearsIt() {
		ChatActivity chat = openChatWithOwner();
		type(chat, R.id.et_sendmessage, "货还在吗");
		click(chat, R.id.btn_send);
		chat.finish();

		// my own history lists the conversation under the owner's name
		ChatHistoryActivity mine = start(ChatHistoryActivity.class, intent(ChatHistoryActivity.class));
		ListView myList = (ListView) mine.messageFragment.getView().findViewById(R.id.list);
		assertEquals(1, myList.getAdapter().getCount());
		View myRow = myList.getAdapter().getView(0, null, myList);
		assertEquals(OWNER, text(myRow, R.id.name));
		assertEquals("货还在吗", text(myRow, R.id.message));

		// the owner signs in to chat on the same phone
		BaseApplication.logoutChat(true, null);
		RequestUtil.openChatWithUser("1", OWNER, "");
		waitFor(() -> ChatUiManager.getInstance().isConnected());
		ChatHistoryActivity history = start(ChatHistoryActivity.class, intent(ChatHistoryActivity.class));
		ListView list = (ListView) history.messageFragment.getView().findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(PHONE, text(row, R.id.name));
		assertEquals("1", text(row, R.id.unread_msg_number));

		list.performItemClick(row, 0, 0);
		ChatActivity read = start(ChatActivity.class, started(history, ChatActivity.class));
		assertEquals(1, read.messageAdapter.getCount());
		assertEquals(EMMessage.Direct.RECEIVE, read.messageAdapter.getMessageAt(0).direct);
		assertEquals(0, read.conversation.getUnreadMsgCount());
	}

	@Test
	public void aConversationOpensTheChatWithThePeersPicture() {
		user(OWNER, "钱老板");
		RequestUtil.openChatWithUser("1", PHONE, "");
		waitFor(() -> ChatUiManager.getInstance().isConnected());
		RequestUtil.openChatWithUser("2", OWNER, "http://127.0.0.1:1/owner.jpg");
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		ChatActivity chat = start(ChatActivity.class, started(null, ChatActivity.class));
		type(chat, R.id.et_sendmessage, "货还在吗");
		click(chat, R.id.btn_send);
		chat.finish();

		ChatHistoryActivity history = start(ChatHistoryActivity.class, intent(ChatHistoryActivity.class));
		ListView list = (ListView) history.messageFragment.getView().findViewById(R.id.list);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals("http://127.0.0.1:1/owner.jpg", started(history, ChatActivity.class).getStringExtra("toChatUserPic"));
	}

	@Test
	public void clearingTheHistoryEmptiesTheConversation() {
		ChatActivity chat = openChatWithOwner();
		type(chat, R.id.et_sendmessage, "在吗");
		click(chat, R.id.btn_send);
		assertEquals(1, chat.messageAdapter.getCount());

		click(chat, R.id.btn_right);
		clickInDialog(R.id.ok);
		assertEquals(0, chat.messageAdapter.getCount());
		assertEquals(0, EMChatManager.getInstance().getConversation(chat.username).getMsgCount());
	}

	@Test
	public void emptyInputSendsNothing() {
		ChatActivity chat = openChatWithOwner();
		click(chat, R.id.btn_send);
		assertEquals(0, chat.messageAdapter.getCount());
		assertEquals(0, EMChatManager.getInstance().getConversation(chat.username).getMsgCount());
	}

	@Test
	public void contactsThatCannotBeChattedWithAreRefused() {
		RequestUtil.openChatWithUser("1", PHONE, "");
		waitFor(() -> ChatUiManager.getInstance().isConnected());

		// oneself
		RequestUtil.openChatWithUser("2", PHONE, "");
		waitFor(() -> "不能和自己聊天".equals(toast()));
		// a number the service does not know (501 with its message)
		RequestUtil.openChatWithUser("2", "13700000099", "");
		waitFor(() -> "该用户还未开通洽谈".equals(toast()));
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void withoutAChatSessionContactingSignsInFirst() {
		user(OWNER, "钱老板");
		RequestUtil.openChatWithUser("1", PHONE, "");
		waitFor(() -> ChatUiManager.getInstance().isConnected());
		EMChatManager.getInstance().logout(null);

		RequestUtil.openChatWithUser("2", OWNER, "");
		waitFor(() -> ChatUiManager.getInstance().isConnected());
		assertNull(shadowOf(app()).getNextStartedActivity());
		assertNotNull(BaseApplication.getChatUserId());
		assertEquals(PHONE, BaseApplication.getChatUserId());
	}
}
