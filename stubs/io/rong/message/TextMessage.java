/* Stand-in for RongCloud's text message content ("RC:TxtMsg"). */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {
    private final String content;

    private TextMessage(String content) {
        super("RC:TxtMsg");
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }

    /** Extra data sent along with the text; nothing here sets any. */
    public String getExtra() {
        return null;
    }
}
