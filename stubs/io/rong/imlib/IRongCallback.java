/* Stand-in for RongCloud IMLib's callbacks of sending and of chatroom history. */
package io.rong.imlib;

import io.rong.imlib.model.Message;

import java.util.List;

public interface IRongCallback {
    interface ISendMessageCallback {
        /** The message is stored, with its id. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    interface IChatRoomHistoryMessageCallback {
        /** syncTime: the time to ask with for the next, older page. */
        void onSuccess(List<Message> messages, long syncTime);

        void onError(RongIMClient.ErrorCode errorCode);
    }
}
