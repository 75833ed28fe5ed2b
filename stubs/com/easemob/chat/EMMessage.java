// Stand-in for the Easemob chat SDK's EMMessage (not served by any registry): one chat message with
// its sender, receiver, time, body, attributes and send status.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    public enum Type {
        TXT,
        LOCATION
    }

    public enum Direct {
        SEND,
        RECEIVE
    }

    public enum Status {
        SUCCESS,
        FAIL,
        CREATE
    }

    private static final AtomicLong SEQUENCE = new AtomicLong();

    public Status status = Status.CREATE;
    public Direct direct;
    private final Type type;
    private final String msgId;
    private final long msgTime;
    private final Map<String, Object> attributes = new HashMap<String, Object>();
    private String from;
    private String to;
    private MessageBody body;
    boolean unread;

    private EMMessage(Type type, Direct direct, String msgId, long msgTime) {
        this.type = type;
        this.direct = direct;
        this.msgId = msgId;
        this.msgTime = msgTime;
    }

    /** A message from the logged-in user, to be given a receiver with setReceipt. */
    public static EMMessage createSendMessage(Type type) {
        long time = System.currentTimeMillis();
        EMMessage message = new EMMessage(type, Direct.SEND,
                time + "-" + SEQUENCE.incrementAndGet(), time);
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    /** The copy of a sent message that its receiver gets: unread until the conversation is read. */
    EMMessage copyReceived() {
        EMMessage copy = new EMMessage(type, Direct.RECEIVE, msgId, msgTime);
        copy.status = Status.SUCCESS;
        copy.from = from;
        copy.to = to;
        copy.body = body;
        copy.attributes.putAll(attributes);
        copy.unread = true;
        return copy;
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        Object value = attributes.get(name);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = attributes.get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
