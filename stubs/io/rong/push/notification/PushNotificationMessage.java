/* Stand-in for RongCloud's push notification: the message a push broadcast carries. */
package io.rong.push.notification;

public class PushNotificationMessage {
    private final String pushId;

    PushNotificationMessage(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }
}
