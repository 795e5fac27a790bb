/*
 * Stand-in for RongCloud IMLib's read receipt of a message. Nothing here asks for receipts, so a
 * message is no receipt request and has no responses.
 */
package io.rong.imlib.model;

import java.util.List;

public class ReadReceiptInfo {
    private boolean readReceiptMessage;
    private List<String> respondUserIdList;

    /** The users who answered the receipt request, or null if none did. */
    public List<String> getRespondUserIdList() {
        return respondUserIdList;
    }

    public boolean isReadReceiptMessage() {
        return readReceiptMessage;
    }

    public boolean hasRespond() {
        return respondUserIdList != null && !respondUserIdList.isEmpty();
    }
}
