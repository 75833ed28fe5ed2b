// Stand-in for the Easemob chat SDK's EMChatManager (not served by any registry): a chat service
// inside this process. Any non-blank user name and password log in; each user's conversations are
// kept by peer user name; a sent message is stored in the sender's conversation and, unread, in the
// receiver's. The logged-in user's event listeners hear of each message that reaches them, and at
// login of messages that arrived while they were away; connection listeners hear of each login.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();
    private final Map<String, Hashtable<String, EMConversation>> conversationsByUser =
            new HashMap<String, Hashtable<String, EMConversation>>();
    private final List<EMConnectionListener> connectionListeners =
            new CopyOnWriteArrayList<EMConnectionListener>();
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners =
            new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.trim().length() == 0 || password == null
                || password.length() == 0) {
            callback.onError(202, "invalid user name or password");
            return;
        }
        List<EMMessage> waiting = new ArrayList<EMMessage>();
        synchronized (this) {
            currentUser = userName;
            for (EMConversation conversation : conversationsOf(userName).values()) {
                for (EMMessage message : conversation.getAllMessages()) {
                    if (message.unread) {
                        waiting.add(message);
                    }
                }
            }
        }
        callback.onSuccess();
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        if (!waiting.isEmpty()) {
            notify(EMNotifierEvent.Event.EventOfflineMessage, waiting);
        }
    }

    public void logout(EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Sends to message.getTo(); the callback hears the outcome at once. */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        String from = message.getFrom();
        String to = message.getTo();
        boolean received;
        synchronized (this) {
            if (from == null || to == null) {
                message.status = EMMessage.Status.FAIL;
                received = false;
            } else {
                message.status = EMMessage.Status.SUCCESS;
                conversation(from, to).addMessage(message);
                received = !from.equals(to);
                if (received) {
                    conversation(to, from).addMessage(message.copyReceived());
                }
                received = received && to.equals(currentUser);
            }
        }
        if (message.status == EMMessage.Status.FAIL) {
            if (callback != null) {
                callback.onError(201, "not logged in or no receiver");
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        if (received) {
            notify(EMNotifierEvent.Event.EventNewMessage,
                    conversation(to, from).getMessage(message.getMsgId()));
        }
    }

    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        return currentUser == null ? new Hashtable<String, EMConversation>()
                : conversationsOf(currentUser);
    }

    public synchronized EMConversation getConversation(String userName) {
        return currentUser == null ? new EMConversation(userName) : conversation(currentUser, userName);
    }

    public EMConversation getConversationByType(String userName,
            EMConversation.EMConversationType type) {
        return getConversation(userName);
    }

    public synchronized void clearConversation(String userName) {
        getConversation(userName).clear();
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Conversations live in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public void activityResumed() {
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public synchronized void registerEventListener(EMEventListener listener,
            EMNotifierEvent.Event[] events) {
        eventListeners.put(listener, Arrays.asList(events));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    private void notify(EMNotifierEvent.Event event, Object data) {
        List<EMEventListener> listeners = new ArrayList<EMEventListener>();
        synchronized (this) {
            for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry
                    : eventListeners.entrySet()) {
                if (entry.getValue().contains(event)) {
                    listeners.add(entry.getKey());
                }
            }
        }
        for (EMEventListener listener : listeners) {
            listener.onEvent(new EMNotifierEvent(event, data));
        }
    }

    private Hashtable<String, EMConversation> conversationsOf(String user) {
        Hashtable<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = new Hashtable<String, EMConversation>();
            conversationsByUser.put(user, conversations);
        }
        return conversations;
    }

    private synchronized EMConversation conversation(String owner, String peer) {
        Hashtable<String, EMConversation> conversations = conversationsOf(owner);
        EMConversation conversation = conversations.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer);
            conversations.put(peer, conversation);
        }
        return conversation;
    }
}
