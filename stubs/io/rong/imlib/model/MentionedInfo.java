/* Stand-in for RongCloud IMLib's mention of users in a message: whom it mentions, and the text shown. */
package io.rong.imlib.model;

import java.util.List;

/**
 * No constructor or setters, unlike RongCloud's, so every field stays null here.
 */
public class MentionedInfo {
    private MentionedType type;
    private List<String> mentionedUserIdList;
    private String mentionedContent;

    public MentionedType getType() {
        return type;
    }

    public List<String> getMentionedUserIdList() {
        return mentionedUserIdList;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }

    public enum MentionedType {
        ALL(1), PART(2);

        private final int value;

        MentionedType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
