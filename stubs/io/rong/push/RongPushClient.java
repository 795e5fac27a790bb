/*
 * Stand-in for RongCloud's push client. The SDK reports each clicked notification to its push
 * server; here that record stays in memory, in CLICKED_PUSH_IDS.
 */
package io.rong.push;

import java.util.ArrayList;
import java.util.List;

public class RongPushClient {
    /** The push ids of the clicked notifications, in the order recorded. */
    public static final List<String> CLICKED_PUSH_IDS = new ArrayList<>();

    public static void recordNotificationEvent(String pushId) {
        CLICKED_PUSH_IDS.add(pushId);
    }
}
