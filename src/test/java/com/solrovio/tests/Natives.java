/*
 * Robolectric shadows that replace the native methods of ExtensionApi, HelloCpp and
 * RongPushMessageReceiver with recorders, plus helpers the tests share. Each recorder appends one
 * string to the static calls list, so a test compares what would have reached the engine through
 * list equality. calls and qrBytes are static and outlive a single test, which is why launch()
 * clears them before building the activity. idle() runs the main looper, where the code under test
 * posts its engine calls.
 */
package com.solrovio.tests;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solrovio.eggs.HelloCpp;
import com.solrovio.eggs.rong.RongPushMessageReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.ixvedor.ExtensionApi;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBroadcastReceiver;

/** Test side only: records what reaches the engine's native methods, as "name arg arg ...". */
public class Natives {
    /**
     * Shared across all tests, and order matters, since tests compare whole lists.
     */
    public static final List<String> calls = new ArrayList<>();
    public static byte[] qrBytes;

    /**
     * add("onEvent", "win") records "onEvent win"; with no arguments only the name is recorded,
     * and a null argument appends "null".
     */
    static void add(String name, Object... args) {
        StringBuilder s = new StringBuilder(name);
        for (Object arg : args) s.append(' ').append(arg);
        calls.add(s.toString());
    }

    /** Runs what is queued for the UI (and so the GL) thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** HelloCpp started as the launcher would, resumed, with no calls recorded yet. */
    public static HelloCpp launch() {
        calls.clear();
        qrBytes = null;
        // Each call builds and resumes a new activity, after clearing what earlier ones recorded.
        return Robolectric.buildActivity(HelloCpp.class).setup().get();
    }

    @Implements(ExtensionApi.class)
    public static class ExtensionApiNatives {
        @Implementation protected static void sendJsWeixinToken(String s) { add("sendJsWeixinToken", s); }
        @Implementation protected static void sendToJsInfo(String s) { add("sendToJsInfo", s); }
        @Implementation protected static void sendToJsLocation(String s) { add("sendToJsLocation", s); }
        @Implementation protected static void onGetChatroomHistoryCallback(String s) { add("onGetChatroomHistoryCallback", s); }
        @Implementation protected static void onGetPersonHistoryCallback(String s) { add("onGetPersonHistoryCallback", s); }
        @Implementation protected static void isAppAvilible(String s) { add("isAppAvilible", s); }
        @Implementation protected static void shareSDKloginCallBack(String s) { add("shareSDKloginCallBack", s); }
        @Implementation protected static void appChannelCallback(String s) { add("appChannelCallback", s); }
        @Implementation protected static void appPackageNameCallback(String s) { add("appPackageNameCallback", s); }
    }

    @Implements(HelloCpp.class)
    public static class HelloCppNatives extends ShadowActivity {
        @Implementation protected static void postJsInstalledWeixin() { add("postJsInstalledWeixin"); }

        @Implementation protected static void onQRCodeByte(String url, byte[] img, int width, int height) {
            // Only the newest image bytes are kept, and calls gets the url and size but not the
            // bytes.
            qrBytes = img;
            add("onQRCodeByte", url, width, height);
        }

        @Implementation protected static void onAllMessageReceived(String uId, int conversationType, String targetId,
                int messageId, int messageDirection, int receivedStatus, int sentStatus, long receivedTime,
                long sentTime, String objectName, String content, String textExtra, String messageExtra,
                String senderUserId, String respondUserIds, int readReceiptMessage, int hasRespond,
                int mentionedType, String mentionedUserIds, String mentionedContent, int stage,
                String jsonMentionInfo, int left) {
            // All 23 arguments go into one list, so the entry reads "onAllMessageReceived [a, b,
            // ...]" in parameter order, which RongTest matches with a regular expression.
            add("onAllMessageReceived", Arrays.asList(uId, conversationType, targetId, messageId, messageDirection,
                    receivedStatus, sentStatus, receivedTime, sentTime, objectName, content, textExtra, messageExtra,
                    senderUserId, respondUserIds, readReceiptMessage, hasRespond, mentionedType, mentionedUserIds,
                    mentionedContent, stage, jsonMentionInfo, left));
        }
    }

    @Implements(RongPushMessageReceiver.class)
    public static class PushNatives extends ShadowBroadcastReceiver {
        @Implementation protected static void onNotificationMessageArrived(String s) { add("onNotificationMessageArrived", s); }
        @Implementation protected static void onNotificationMessageClicked(String s) { add("onNotificationMessageClicked", s); }
    }
}
