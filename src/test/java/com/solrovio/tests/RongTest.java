/*
 * Tests the messaging bridge: private text sends, paged private history, chatroom history,
 * delivery to the connected user, behaviour while disconnected, and push clicks. Results come back
 * through the Natives recorders as JSON strings, which fastjson parses. history() and last() pull
 * the newest matching report out of calls. Each test launches the activity and connects a user
 * with HelloCpp.connect first, while connect("") leaves no user connected.
 */
package com.solrovio.tests;

import static com.solrovio.tests.Natives.calls;
import static com.solrovio.tests.Natives.idle;
import static com.solrovio.tests.Natives.launch;
import static org.junit.Assert.*;
import static java.util.Arrays.asList;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solrovio.eggs.HelloCpp;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;


import org.ixvedor.ExtensionApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
public class RongTest {
    /**
     * Builds a running-task entry from flattened names such as "pkg/.Cls"; the test sets these to
     * control whether the app looks already running.
     */
    static RunningTaskInfo task(String base, String top) {
        RunningTaskInfo t = new RunningTaskInfo();
        t.baseActivity = ComponentName.unflattenFromString(base);
        t.topActivity = ComponentName.unflattenFromString(top);
        return t;
    }

    static String last(String name) {
        String found = null;
        // Returns the argument text of the last call with that name, or null if there is none; the
        // trailing space keeps a longer name that starts with the same text from matching.
        for (String c : calls) if (c.startsWith(name + " ")) found = c.substring(name.length() + 1);
        return found;
    }

    static JSONArray history(String user, String time, String count) {
        calls.clear();
        // The arguments are the other user, a time and a count, all as strings; "0" for the time
        // starts from the newest message.
        ExtensionApi.rongGetPersonHistoryTxt(user, time, count);
        idle();
        return JSON.parseArray(last("onGetPersonHistoryCallback"));
    }

    static String texts(JSONArray messages) {
        StringBuilder s = new StringBuilder();
        // Joins each message's content.content text in list order, so "dc" means the newest
        // message comes first.
        for (int i = 0; i < messages.size(); i++) s.append(messages.getJSONObject(i).getJSONObject("content").getString("content"));
        return s.toString();
    }

    @Test
    public void sendsAndPagesPrivateHistory() {
        launch();
        HelloCpp.connect("u1");
        // Each entry splits into a two-letter target and a text, so "u2 a" sends "a" to u2; u2
        // gets a, c and d, and u3 gets b.
        for (String s : new String[] {"u2 a", "u3 b", "u2 c", "u2 d"}) ExtensionApi.rongSendTxt(s.substring(0, 2), s.substring(3));
        JSONArray page = history("u2", "0", "2");
        assertEquals("dc", texts(page));
        assertEquals("u1", page.getJSONObject(0).getString("senderUserId"));
        // Paging from the sentTime of c asks for up to 5 older messages, and only a comes back. So
        // the time itself is excluded, and u3's message never shows up in u2's history.
        assertEquals("a", texts(history("u2", page.getJSONObject(1).getString("sentTime"), "5")));
    }

    @Test
    public void textToConnectedUserArrives() {
        launch();
        HelloCpp.connect("u5");
        calls.clear();
        ExtensionApi.rongSendTxt("u6", "no");
        // Only the text to the connected user itself triggers a receive report, so calls holds
        // exactly one entry.
        ExtensionApi.rongSendTxt("u5", "hi");
        idle();
        assertEquals(1, calls.size());
        String got = calls.get(0);
        JSONObject m = history("u5", "0", "1").getJSONObject(0);
        // uId and messageId must equal those of the stored copy from history, and the two times
        // may be any digits.
        assertTrue(got, got.matches("onAllMessageReceived \\[" + m.getString("uId") + ", 1, u5, " + m.getIntValue("messageId")
                + ", 2, 0, 30, \\d+, \\d+, RC:TxtMsg, hi, , , u5, , 0, 0, -1, , , 0, , 0]"));
    }

    @Test
    public void chatroomHistory() {
        launch();
        HelloCpp.connect("u7");
        for (String s : new String[] {"x", "y"}) {
            // Two texts sent to room1 directly through the client, with callbacks that do nothing.
            RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, "room1", TextMessage.obtain(s), null, null,
                    new IRongCallback.ISendMessageCallback() {
                        public void onAttached(Message m) {}
                        public void onSuccess(Message m) {}
                        public void onError(Message m, RongIMClient.ErrorCode e) {}
                    });
        }
        ExtensionApi.rongGetChatroomHistoryTxt("room1", "0");
        idle();
        // Chatroom history is also newest first.
        assertEquals("yx", texts(JSON.parseArray(last("onGetChatroomHistoryCallback"))));
    }

    @Test
    public void notConnectedStoresNothing() {
        launch();
        HelloCpp.connect("u8");
        HelloCpp.connect("");
        calls.clear();
        ExtensionApi.rongSendTxt("u8", "x");
        idle();
        assertTrue(calls.isEmpty());
        // While disconnected, a send produces no report and history gives null; after
        // reconnecting, an empty list shows nothing was stored in between.
        assertNull(history("u8", "0", "5"));
        HelloCpp.connect("u8");
        assertEquals(0, history("u8", "0", "5").size());
    }

    static Intent push(String action, String id) {
        // The push action is "io.rong.push.intent." followed by the event name, with the push id
        // as an extra.
        return new Intent("io.rong.push.intent." + action).putExtra("pushId", id);
    }

    @Test
    public void pushClickStartsAppByRunState() {
        Application app = RuntimeEnvironment.getApplication();
        // With no activity running, a click starts HelloCpp with ACTION_MAIN.
        app.sendBroadcast(push("MESSAGE_CLICKED", "p1"));
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertEquals(HelloCpp.class.getName(), started.getComponent().getClassName());

        launch();
        calls.clear();
        String main = "com.solrovio.eggs/.HelloCpp";
        ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        // HelloCpp's task sits behind another app's task, so a click starts HelloCpp with no
        // action.
        am.setTasks(asList(task("a.b/.C", "a.b/.C"), task(main, main)));
        app.sendBroadcast(push("MESSAGE_CLICKED", "p2"));
        app.sendBroadcast(push("MESSAGE_ARRIVED", "p3"));
        idle();
        started = shadowOf(app).getNextStartedActivity();
        assertNull(started.getAction());
        assertEquals(HelloCpp.class.getName(), started.getComponent().getClassName());
        // Both the click and the arrival reach the engine with an empty argument.
        assertEquals(asList("onNotificationMessageClicked ", "onNotificationMessageArrived "), calls);

        // With HelloCpp's task as the only one in the list, a click starts nothing.
        am.setTasks(asList(task(main, main)));
        app.sendBroadcast(push("MESSAGE_CLICKED", "p4"));
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Every clicked push id is recorded, whichever way the click was handled.
        assertTrue(RongPushClient.CLICKED_PUSH_IDS.containsAll(asList("p1", "p2", "p4")));
    }
}
