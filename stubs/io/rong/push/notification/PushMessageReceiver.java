/*
 * Stand-in for RongCloud's push receiver: it turns the push broadcasts, by action, into its
 * callbacks. The notification travels as the intent's extras ("pushId"); the third-party state as
 * "pushType", "action" and "resultCode". What the callbacks return changes nothing here: no
 * notification is drawn and no default page is opened.
 */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    private static final String MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    private static final String MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    private static final String THIRD_PARTY_PUSH_STATE = "io.rong.push.intent.THIRD_PARTY_PUSH_STATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (MESSAGE_ARRIVED.equals(action)) {
            onNotificationMessageArrived(context, new PushNotificationMessage(intent.getStringExtra("pushId")));
        } else if (MESSAGE_CLICKED.equals(action)) {
            onNotificationMessageClicked(context, new PushNotificationMessage(intent.getStringExtra("pushId")));
        } else if (THIRD_PARTY_PUSH_STATE.equals(action)) {
            onThirdPartyPushState(intent.getStringExtra("pushType"), intent.getStringExtra("action"),
                    intent.getLongExtra("resultCode", 0));
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);

    public abstract void onThirdPartyPushState(String pushType, String action, long resultCode);
}
