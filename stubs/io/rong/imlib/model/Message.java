/*
 * Stand-in for RongCloud IMLib's message: one stored message as one side of its conversation sees
 * it. The in-memory server (RongIMClient) builds it; nothing here throws, since fastjson reads
 * every getter.
 */
package io.rong.imlib.model;

/**
 * Immutable here: RongCloud's Message has setters and Message.obtain, which this stub lacks.
 */
public class Message {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final int messageId;
    private final String uId;
    private final String senderUserId;
    private final MessageDirection messageDirection;
    private final ReceivedStatus receivedStatus;
    private final SentStatus sentStatus;
    private final long sentTime;
    private final long receivedTime;
    private final MessageContent content;
    private final String objectName;
    private final ReadReceiptInfo readReceiptInfo = new ReadReceiptInfo();

    public Message(Conversation.ConversationType conversationType, String targetId, int messageId, String uId,
            String senderUserId, MessageDirection messageDirection, ReceivedStatus receivedStatus,
            SentStatus sentStatus, long sentTime, long receivedTime, MessageContent content) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.messageId = messageId;
        this.uId = uId;
        this.senderUserId = senderUserId;
        this.messageDirection = messageDirection;
        this.receivedStatus = receivedStatus;
        this.sentStatus = sentStatus;
        this.sentTime = sentTime;
        this.receivedTime = receivedTime;
        this.content = content;
        // Taken from the content here; RongCloud reads it from the content class's MessageTag
        // annotation.
        this.objectName = content.objectName;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getMessageId() {
        return messageId;
    }

    /** The id the server gave the message. */
    public String getUId() {
        return uId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public MessageContent getContent() {
        return content;
    }

    /** The content's type, e.g. "RC:TxtMsg". */
    public String getObjectName() {
        return objectName;
    }

    /** The message's local extra; nothing here sets one. */
    public String getExtra() {
        return null;
    }

    public ReadReceiptInfo getReadReceiptInfo() {
        return readReceiptInfo;
    }

    public enum MessageDirection {
        SEND(1), RECEIVE(2);

        private final int value;

        MessageDirection(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * RongCloud's also has SENDING (10), RECEIVED (40), READ (50) and others.
     */
    public enum SentStatus {
        FAILED(20), SENT(30);

        private final int value;

        SentStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** What the receiver has done with the message, as bit flags; 0 is unread. */
    public static class ReceivedStatus {
        private final int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }
    }
}
