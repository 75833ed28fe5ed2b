/*
 * Chat screen for one conversation. onCreate reads the peer's name, nickname, avatar and chat type
 * from the intent extras and sets the header. It then calls onComplete, which binds the views and
 * builds two expression pages, and initialize, which loads stored messages into a
 * ChatMessageAdapter. Typed text goes through sendTextMessage, which appends the message to the
 * conversation and reloads the adapter. Between onResume and onStop the activity is registered for
 * new-message, offline and acknowledgement events, and onEvent moves to the UI thread to refresh.
 * Helper listener classes in the same package read and write its package-private fields, such as
 * loadingMore, hasMoreMessages and clearDialog.
 */
package com.zx.traveler.huanxin.chatui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.ClipboardManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.zx.traveler.R;
import com.zx.traveler.bean.HuanXinUser;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.huanxin.chatui.ChatUiManager;
import com.zx.traveler.huanxin.chatui.adapter.ChatMessageAdapter;
import com.zx.traveler.huanxin.chatui.adapter.ExpressionGridAdapter;
import com.zx.traveler.huanxin.chatui.adapter.ExpressionPagerAdapter;
import com.zx.traveler.huanxin.chatui.db.UserDataStore;
import com.zx.traveler.huanxin.chatui.view.ExpandGridView;
import com.zx.traveler.huanxin.chatui.view.PasteEditText;
import com.zx.traveler.huanxin.sdk.helper.HuanXinManager;
import com.zx.traveler.manager.BaseApplication;
import com.fenrarex.ui.BaseActivity;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面
 *
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, EMEventListener {

    private String userAvatar;

    /**
     * Row that resendMessage acts on; being static, it is shared by every ChatActivity instance.
     */
    public static int selectedPosition;

    private ClipboardManager clipboard;

    private InputMethodManager inputMethodManager;

    ListView listView;

    PasteEditText inputEditText;

    private View sendButton;

    private ViewPager viewPager;

    LinearLayout faceContainer;

    ImageView emoticonsNormal;

    ImageView emoticonsChecked;

    ChatMessageAdapter messageAdapter;

    /**
     * Peer's display name from the hxNickName extra. It stays empty unless chatType is 1, and
     * onCreate then falls back to the stored user's nick for the header.
     */
    private String nickName = "";

    /**
     * Names ee_1 to ee_35, built in onComplete; createExpressionPage slices them into pages.
     */
    private List<String> expressionNames;

    /**
     * 展示更多表情
     */
    View moreView;

    private ProgressBar loadMoreProgress;

    /** 滚动刷新 */
    SwipeRefreshLayout swipeRefreshLayout;

    RelativeLayout editTextLayout;

    // 每次从数据库获取的消息条数
    private final int pageSize = 20;

    /**
     * 1 selects EMConversationType.Chat in loadMessages and is the default when the extra is
     * absent. 3 skips message loading and adapter setup in initialize, which leaves messageAdapter
     * null.
     */
    int chatType;

    /**
     * Assigned in loadMessages only for chatType 1; every send, delete and load-more goes through
     * it.
     */
    EMConversation conversation;

    /**
     * Peer's login name. It is the receipt of sent messages, the key for stored users and the
     * sender matched in onEvent.
     */
    String username = "";

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper.
     * setupChatAdapter passes it to the adapter, and ChatMessageHandler maps what 0 to
     * resendMessage.
     */
    Handler messageHandler = new ChatMessageHandler(this);

    /**
     * LoadMoreTask clears this once a page comes back with fewer than 20 messages; after that,
     * pull-to-refresh only shows a toast.
     */
    boolean hasMoreMessages = true;

    boolean loadingMore;

    /**
     * Kept so ClearHistoryListener can dismiss the confirmation dialog it belongs to.
     */
    Dialog clearDialog;

    /**
     * 刷新消息
     */
    private void refreshChat() {
        // messageAdapter is null when chatType is 3, so events that arrive then are ignored.
        // runOnUiThread keeps adapter updates on the UI thread whatever thread onEvent runs on.
        if (messageAdapter != null) {
            runOnUiThread(new ChatRefreshRunnable(this));
        }
    }

    /**
     * 刷新消息
     */
    private void refreshAfterRead() {
        // Same guard as refreshChat, but ChatUpdateRunnable is used, for acknowledgement and
        // offline events.
        if (messageAdapter != null) {
            runOnUiThread(new ChatUpdateRunnable(this));
        }
    }

    private void saveHuanXinUser() {
        UserDataStore store = new UserDataStore(AppUtil2.getContext());
        // Only a peer that is not yet stored is written, so later nick or avatar values do not
        // overwrite an existing entry.
        if (!store.getAllUsers().containsKey(username)) {
            HuanXinUser huanXinUser = new HuanXinUser();
            huanXinUser.setUsername(username);
            huanXinUser.setNick(nickName);
            huanXinUser.setAvatar(userAvatar);
            store.saveUser(huanXinUser);
        }
    }

    final void resendMessage() {
        // Resets the message at selectedPosition to CREATE status and redraws only that row; the
        // adapter's row handling decides what follows.
        final EMMessage msg = conversation.getMessage(selectedPosition);
        msg.status = EMMessage.Status.CREATE;
        messageAdapter.refreshPosition(selectedPosition);
    }

    final void hideKeyboard() {
        // Skipped when the window is already in the hidden state or nothing has focus, because the
        // window token comes from the focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 根据表情页码对应的表情名称
     * 
     * @param pagePos
     * @return
     */
    private View createExpressionPage(int pagePos) {
        View gviewChild = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gridView = (ExpandGridView) gviewChild.findViewById(R.id.gridview);
        List<String> expressNames = new ArrayList<String>();
        // With 35 names, page 1 takes indices 0 to 19 (ee_1 to ee_20) and page 2 takes 20 to 34
        // (ee_21 to ee_35). Any other page number gets no expressions. subList(0, 20) needs at
        // least 20 names.
        if (pagePos == 1) {
            List<String> subList = this.expressionNames.subList(0, 20);
            expressNames.addAll(subList);
        } else if (pagePos == 2) {
            List<String> subList = this.expressionNames.subList(20, this.expressionNames.size());
            expressNames.addAll(subList);
        }

        // The delete key always comes last on each page, so page 1 has 21 cells and page 2 has 16.
        expressNames.add("delete_expression");
        ExpressionGridAdapter gridAdapter = new ExpressionGridAdapter(this, 1, expressNames);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new ExpressionClickListener(this, gridAdapter));
        return gviewChild;
    }

    private void initialize() {

        // Runs after onComplete, which must already have bound these views.
        emoticonsNormal.setOnClickListener(this);
        emoticonsChecked.setOnClickListener(this);

        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // 默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // For chatType 3 no conversation is loaded and no adapter is made, so listView shows
        // nothing.
        if (chatType != 3) {
            // 获取消息
            loadMessages();
            setupChatAdapter();
        }

    }

    /**
     * 根据名称设置表情 eg.ee_1
     * 
     * @param pageSize
     * @return
     */
    public List<String> generateExpressionNames(int pageSize) {
        List<String> expressionNames = new ArrayList<String>();
        // The argument is the number of names, not a page size: 3 gives ee_1, ee_2, ee_3, and 0
        // gives an empty list.
        for (int i = 1; i <= pageSize; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append("ee_").append(i);
            expressionNames.add(sb.toString());
        }
        return expressionNames;
    }

    /**
     * Binds the views and wires the input field, expression pager and pull-to-refresh. onCreate
     * calls it before initialize, which depends on these fields.
     */
    protected void onComplete() {

        listView = (ListView) findViewById(R.id.list);
        inputEditText = (PasteEditText) findViewById(R.id.et_sendmessage);
        editTextLayout = (RelativeLayout) findViewById(R.id.edittext_layout);

        sendButton = findViewById(R.id.btn_send);
        viewPager = (ViewPager) findViewById(R.id.vPager);
        faceContainer = (LinearLayout) findViewById(R.id.ll_face_container);
        emoticonsNormal = (ImageView) findViewById(R.id.iv_emoticons_normal);
        emoticonsChecked = (ImageView) findViewById(R.id.iv_emoticons_checked);
        loadMoreProgress = (ProgressBar) findViewById(R.id.pb_load_more);

        // Starts with the panel closed: the normal icon shows and the checked icon is hidden.
        emoticonsNormal.setVisibility(View.VISIBLE);
        emoticonsChecked.setVisibility(View.INVISIBLE);
        moreView = findViewById(R.id.more);
        editTextLayout.setBackgroundResource(R.drawable.input_bar_bg_normal);

        // 动态添加表情
        expressionNames = generateExpressionNames(35);
        List<View> lv = new ArrayList<View>();
        View gv1 = createExpressionPage(1);
        View gv2 = createExpressionPage(2);
        lv.add(gv1);
        lv.add(gv2);
        ExpressionPagerAdapter expressionPagerAdapter = new ExpressionPagerAdapter(lv);
        viewPager.setAdapter(expressionPagerAdapter);
        editTextLayout.requestFocus();
        //set InputFocusListener
        inputEditText.setOnFocusChangeListener(new InputFocusListener(ChatActivity.this));
        //set InputClick
        inputEditText.setOnClickListener(new InputClickListener(ChatActivity.this));
        inputEditText.addTextChangedListener(new InputTextWatcher(this));

        // ====== 布局刷新控件
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // A pull runs RefreshListener, which loads older messages after a one-second delay.
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    public void sendTextMessage(String content) {
        // Empty text is ignored: no message is created and the field is not cleared.
        if (content.length() > 0) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            // Custom attributes travel with the message; nickName carries the chat user id, not
            // the display name.
            message.setAttribute("userPic", AppConfig.userPicture);
            message.setAttribute("nickName", BaseApplication.getChatUserId());
            TextMessageBody txtBody = new TextMessageBody(content);
            // 设置消息body
            message.addBody(txtBody);
            // 设置接收人
            message.setReceipt(username);
            // 把messgage加到conversation中
            conversation.addMessage(message);
            // 通知adapter有消息变动
            messageAdapter.reload();
            inputEditText.setText("");
            // Reports to the caller that something was sent; the peer is then stored locally if
            // new.
            setResult(RESULT_OK);
            // 保存环信用户信息到本地数据库
            saveHuanXinUser();
        }
    }

    /**
     * 加载消息
     */
    protected void loadMessages() {
        // Only chatType 1 fetches the conversation here; for other types conversation keeps
        // whatever value it already had.
        if (chatType == 1) {
            conversation = EMChatManager.getInstance().getConversationByType(username, EMConversation.EMConversationType.Chat);
        }
        // 把此会话的未读数置为0
        conversation.markAllMessagesAsRead();
        final List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;
        // Pre-loads one page from the database when memory holds only part of the history and less
        // than a page. Example: with 5 messages in memory out of 100 stored, the 20 before the
        // oldest one in memory are read. msgId stays null when nothing is in memory.
        if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            if (chatType == 1) {
                conversation.loadMoreMsgFromDB(msgId, pageSize);
            }
        }

    }

    protected void setupChatAdapter() {
        // 这里单独给ChatActivity弄个ChatAdapter吧
        messageAdapter = new ChatMessageAdapter(this, username, chatType, messageHandler);
        listView.setAdapter(messageAdapter);
        messageAdapter.reload();
        listView.setOnTouchListener(new HidePanelsTouchListener(ChatActivity.this));
    }

    public void showClearHistoryDialog() {
        // Stored in clearDialog so the OK listener can dismiss it; cancel goes to
        // DismissDialogClickListener.
        clearDialog = DialogUtil.showContextOkCancelDialog(this, "是否清空所有聊天记录？", "确定", "取消", new DismissDialogClickListener(this),
                new ClearHistoryListener(this));
    }

    public ListView getListView() {
        return listView;
    }

    public void editClick(View view) {
        // Jumps to the newest message and closes the expression panel if it is open.
        listView.setSelection(listView.getCount() - 1);
        if (moreView.getVisibility() == View.VISIBLE) {
            moreView.setVisibility(View.GONE);
            emoticonsNormal.setVisibility(View.VISIBLE);
            emoticonsChecked.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 returns an action for the message at the position extra: 1 copies its text and
        // 2 deletes it. A missing extra gives position -1.
        if (requestCode == 3) {
            switch (resultCode) {
            case 1:
                EMMessage copyMsg = messageAdapter.getMessageAt(data.getIntExtra("position", -1));
                // Assumes a text message, since the body is cast to TextMessageBody.
                clipboard.setText(((TextMessageBody) copyMsg.getBody()).getMessage());
                break;
            case 2:
                EMMessage deleteMsg = messageAdapter.getMessageAt(data.getIntExtra("position", -1));
                conversation.removeMessage(deleteMsg.getMsgId());
                // Refreshes the row before the deleted one. Without the extra it uses the last
                // index, count minus one.
                messageAdapter.refreshPosition(data.getIntExtra("position", messageAdapter.getCount()) - 1);

                break;
            default:
                break;
            }
        }
        // Checked for every request code. RESULT_OK is -1, so it never matches the copy or delete
        // codes above.
        if (resultCode == RESULT_OK) { // 清空消息
            if (conversation.getMsgCount() > 0) {
                messageAdapter.refresh();
                setResult(RESULT_OK);
            }

        }

    }

    @Override
    public void onBackPressed() {
        // The first back press closes the expression panel; only a second one leaves the screen.
        if (moreView.getVisibility() == View.VISIBLE) {
            moreView.setVisibility(View.GONE);
            emoticonsNormal.setVisibility(View.VISIBLE);
            emoticonsChecked.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(final View v) {
        String st5 = getResources().getString(R.string.not_connect_to_server);
        final int id = v.getId();
        // The header buttons are handled here and the input-bar buttons in the if chain below.
        // Both run, but the ids are distinct, so at most one acts.
        switch (id) {
        case R.id.btn_left_ll:
        case R.id.btn_left:
            finish();
            break;
        case R.id.btn_right_ll:
        case R.id.btn_right:
            showClearHistoryDialog();
            break;
        default:
            break;
        }

        if (id == R.id.btn_send) {// 点击发送按钮(发文字)
        
            String s = inputEditText.getText().toString();
            sendTextMessage(s);
        } else if (id == R.id.iv_emoticons_normal) {// 点击显示表情框
            
            // Opening the panel swaps the emoticon icons and hides the soft keyboard.
            moreView.setVisibility(View.VISIBLE);
            emoticonsNormal.setVisibility(View.INVISIBLE);
            emoticonsChecked.setVisibility(View.VISIBLE);
            faceContainer.setVisibility(View.VISIBLE);
            hideKeyboard();
        } else if (id == R.id.iv_emoticons_checked) {
            
            emoticonsNormal.setVisibility(View.VISIBLE);
            emoticonsChecked.setVisibility(View.INVISIBLE);
            faceContainer.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Without extras, chatType stays 0 and username stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userAvatar = bundle.getString("toChatUserPic", "");
            chatType = bundle.getInt("chatType", 1);
            // Peer and nickname are read only for chatType 1.
            if (chatType == 1) {
                username = bundle.getString("loginName", "");
                nickName = bundle.getString("hxNickName", "");
            } 
        }
        // With no nickname from the intent, the header falls back to the stored user's nick. If
        // the peer was never stored, setHeader is not called.
        if (ValidateUtil.isBlank(nickName)) {
            UserDataStore store = new UserDataStore(AppUtil2.getContext());
            HuanXinUser huanXinUser = store.getUser(username);
            if (huanXinUser != null) {
                setHeader(0, this, huanXinUser.getNick(), R.drawable.header_icon_del, this);
            }
        } else {
            setHeader(0, this, nickName, R.drawable.header_icon_del, this);
        }
        // onComplete must run before initialize, which uses the views it binds.
        onComplete();
        initialize();
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
        case EventNewMessage:
            EMMessage message = (EMMessage) event.getData();

            // Messages from the current peer redraw this screen and go to onChatMessage; messages
            // from any other sender go to onNewMessage instead.
            if (message.getFrom().equals(username)) {
                refreshChat();

                HuanXinManager.getInstance().getMessageHelper().onChatMessage(message);

            } else {
                // 其他会话的消息
                HuanXinManager.getInstance().getMessageHelper().onNewMessage(message);
            }
            break;
        case EventDeliveryAck:
            message = (EMMessage) event.getData();
            // Delivery acknowledgements, read acknowledgements and offline messages all redraw
            // through refreshAfterRead.
            refreshAfterRead();
            break;
        case EventReadAck:
            message = (EMMessage) event.getData();
            refreshAfterRead();
            break;
        // 离线消息
        case EventOfflineMessage:
            refreshAfterRead();
            break;
        default:
            break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {

        // 点击notification bar进入聊天页面，保证只有一个聊天页面
        String username = intent.getStringExtra("loginName");
        // The local username shadows the field, so the field is read through ChatActivity.this. An
        // intent for the same peer keeps this screen. For another peer, or an intent without
        // loginName, this screen finishes and a new one starts, so only one chat screen exists.
        if (ChatActivity.this.username.equals(username)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh picks up messages that changed while the screen was away; the adapter is
        // null when chatType is 3.
        if (messageAdapter != null) {
            messageAdapter.refresh();
        }
        (ChatUiManager.getInstance()).register(this);
        // onStop undoes this registration, so events arrive only between onResume and onStop.
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck });
    }

    @Override
    protected void onStop() {
        EMChatManager.getInstance().unregisterEventListener(this);
        ChatUiManager.getInstance().unregister(this);
        super.onStop();
    }

}
