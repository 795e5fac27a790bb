/* Stand-in for RongCloud IMLib's conversation model: the kinds of conversation, with their codes. */
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        /**
         * RongCloud's also has DISCUSSION (2), GROUP (3) and more.
         */
        PRIVATE(1), CHATROOM(4);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
