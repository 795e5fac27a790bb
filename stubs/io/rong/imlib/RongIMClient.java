/*
 * Stand-in for RongCloud's IMLib client together with its server, which lives here in memory.
 * connect: an empty token is incorrect and leaves no one connected; any other token names the user.
 * sendMessage stores the message in its conversation and hands it to the receive listener when
 * it is addressed to the connected user. The history calls page a stored conversation: messages
 * sent before the given time (0 = newest), newest first, up to count. Nothing works before a
 * successful connect: those calls answer onError. Callbacks run at once on the calling thread.
 */
package io.rong.imlib;

import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.Message.MessageDirection;
import io.rong.imlib.model.Message.ReceivedStatus;
import io.rong.imlib.model.Message.SentStatus;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    // The server: every conversation's messages in the order sent.
    private static final Map<String, List<Message>> conversations = new HashMap<>();
    private static int lastMessageId;
    private static long lastSentTime;

    // The client: who is connected, and who hears incoming messages.
    private static String userId;
    private static OnReceiveMessageListener receiveListener;

    /**
     * RongCloud's ErrorCode has many codes; this stub raises only NOT_CONNECTED.
     */
    public enum ErrorCode {
        NOT_CONNECTED
    }

    /**
     * RongCloud's also has RC_TIMESTAMP_ASC; the order argument is ignored here.
     */
    public enum TimestampOrder {
        RC_TIMESTAMP_DESC
    }

    public interface ConnectCallback {
        void onSuccess(String userId);

        void onTokenIncorrect();

        void onError(ErrorCode errorCode);
    }

    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        /** left: how many more messages are still to come. */
        boolean onReceived(Message message, int left);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** A new connect replaces the connection; a token that names no user leaves none. */
    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            userId = null;
            callback.onTokenIncorrect();
            return;
        }
        // Here the token itself becomes the user id; RongCloud's server maps a token to its user.
        userId = token;
        callback.onSuccess(userId);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** pushContent and pushData would make an offline recipient's notification; none is sent here. */
    public void sendMessage(ConversationType type, String targetId, MessageContent content, String pushContent,
            String pushData, IRongCallback.ISendMessageCallback callback) {
        if (userId == null) {
            callback.onError(new Message(type, targetId, 0, null, null, MessageDirection.SEND,
                    new ReceivedStatus(0), SentStatus.FAILED, 0, 0, content), ErrorCode.NOT_CONNECTED);
            return;
        }
        lastSentTime = Math.max(System.currentTimeMillis(), lastSentTime + 1);
        Message message = new Message(type, targetId, ++lastMessageId, UUID.randomUUID().toString(), userId,
                MessageDirection.SEND, new ReceivedStatus(0), SentStatus.SENT, lastSentTime, lastSentTime, content);
        conversations.computeIfAbsent(key(type, targetId), k -> new ArrayList<>()).add(message);
        callback.onAttached(message);
        // Both callbacks fire before sendMessage returns; RongCloud's SDK calls them later, after
        // the server answers.
        callback.onSuccess(message);
        // Only a message to oneself is delivered, since the connected user is the only receiver
        // here.
        if (type == ConversationType.PRIVATE && targetId.equals(userId) && receiveListener != null) {
            receiveListener.onReceived(copy(message, MessageDirection.RECEIVE), 0);
        }
    }

    public void getRemoteHistoryMessages(ConversationType type, String targetId, long dateTime, int count,
            ResultCallback<List<Message>> callback) {
        if (userId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        callback.onSuccess(history(type, targetId, dateTime, count));
    }

    /** Only the newest-first order is kept by this server. */
    public void getChatroomHistoryMessages(String targetId, long dateTime, int count, TimestampOrder order,
            IRongCallback.IChatRoomHistoryMessageCallback callback) {
        if (userId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        List<Message> page = history(ConversationType.CHATROOM, targetId, dateTime, count);
        // The time to ask with for the next, older page.
        callback.onSuccess(page, page.isEmpty() ? 0 : page.get(page.size() - 1).getSentTime());
    }

    /** A private conversation is the same for both its users; any other is named by its target. */
    private static String key(ConversationType type, String targetId) {
        if (type != ConversationType.PRIVATE) {
            return type.getValue() + "/" + targetId;
        }
        return userId.compareTo(targetId) < 0
                ? type.getValue() + "/" + userId + "/" + targetId
                : type.getValue() + "/" + targetId + "/" + userId;
    }

    private static List<Message> history(ConversationType type, String targetId, long dateTime, int count) {
        List<Message> page = new ArrayList<>();
        List<Message> stored = conversations.get(key(type, targetId));
        for (int i = stored == null ? -1 : stored.size() - 1; i >= 0 && page.size() < count; i--) {
            Message message = stored.get(i);
            if (dateTime == 0 || message.getSentTime() < dateTime) {
                page.add(userId.equals(message.getSenderUserId())
                        ? message : copy(message, MessageDirection.RECEIVE));
            }
        }
        return page;
    }

    /** The message as its other side sees it: in a private conversation the target is the sender. */
    private static Message copy(Message message, MessageDirection direction) {
        ConversationType type = message.getConversationType();
        return new Message(type, type == ConversationType.PRIVATE ? message.getSenderUserId() : message.getTargetId(),
                message.getMessageId(), message.getUId(), message.getSenderUserId(), direction,
                message.getReceivedStatus(), message.getSentStatus(), message.getSentTime(), message.getReceivedTime(),
                message.getContent());
    }
}
