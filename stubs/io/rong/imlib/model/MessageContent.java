/*
 * Stand-in for RongCloud IMLib's message content: the base of every kind of content, which names
 * its type (the object name) and may mention users. Nothing here sends mentions, so none is set.
 */
package io.rong.imlib.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lacks RongCloud's abstract encode() and setMentionedInfo.
 */
public abstract class MessageContent {
    final String objectName;
    private MentionedInfo mentionedInfo;

    protected MessageContent(String objectName) {
        this.objectName = objectName;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    /** The mention as JSON, or null without one. */
    public JSONObject getJsonMentionInfo() {
        if (mentionedInfo == null) {
            return null;
        }
        try {
            return new JSONObject()
                    .put("type", mentionedInfo.getType().getValue())
                    .put("userIdList", new JSONArray(mentionedInfo.getMentionedUserIdList()))
                    .put("mentionedContent", mentionedInfo.getMentionedContent());
        } catch (JSONException e) {
            return null;
        }
    }
}
