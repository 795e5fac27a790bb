/*
 * Robolectric tests of the HelloCpp activity and the ExtensionApi calls that script code uses.
 * They cover launch and room ids from links, analytics, soft-input mode, network type, SMS, APK
 * download, QR codes, the camera preview, dialogs, app queries, notifications and the callback
 * channels. Recorders in Natives stand in for the engine's native methods, so each result is
 * checked as strings in calls, usually after idle() has run what was posted to the main looper.
 */
package com.solrovio.tests;

import static com.solrovio.tests.Natives.calls;
import static com.solrovio.tests.Natives.idle;
import static com.solrovio.tests.Natives.launch;
import static org.junit.Assert.*;
import static android.net.NetworkInfo.DetailedState.CONNECTED;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solrovio.eggs.CameraView;
import com.solrovio.eggs.HelloCpp;
import com.solrovio.eggs.rong.NotificationUtil;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.BrireNex.lib.BrireNexActivity;
import org.BrireNex.lib.BrireNexGLSurfaceView;
import org.ixvedor.ExtensionApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * callback("getNetType", 1, "3") gives sendJsWeixinToken
     * extension.callback({"type":"getNetType", "status":1, "code":"3"}); the code is always
     * quoted, even when it is a number.
     */
    private static String callback(String type, int status, String code) {
        return "sendJsWeixinToken extension.callback({\"type\":\"" + type + "\", \"status\":" + status + ", \"code\":\"" + code + "\"})";
    }

    @Test
    public void launch_fromLauncherIntent_showsTheGameAndFollowsTheRoomId() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.solrovio.eggs");
        // setup() takes the activity through create, start and resume, with the roomid query
        // parameter on the intent's data.
        ActivityController<HelloCpp> controller = Robolectric.buildActivity(HelloCpp.class,
                intent.setData(Uri.parse("https://eggs.example/?roomid=R1"))).setup();
        HelloCpp app = controller.get();
        assertTrue(app.isResumed());
        assertSame(app, BrireNexActivity.getContext());
        assertTrue(BrireNexActivity.getFrameLayout().getChildAt(0) instanceof BrireNexGLSurfaceView);
        // The shared frame layout is the first child of the activity's content view, and the
        // game's GL surface is the frame's first child.
        assertSame(BrireNexActivity.getFrameLayout(), app.<FrameLayout>findViewById(android.R.id.content).getChildAt(0));
        assertNotEquals(0, app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals("R1", HelloCpp.roomid);
        // A new intent delivered to the running activity must update roomid too, not only the
        // first launch.
        controller.newIntent(new Intent(app, HelloCpp.class).setData(Uri.parse("https://eggs.example/?roomid=R2")));
        assertEquals("R2", HelloCpp.roomid);
    }

    /**
     * Records analytics calls instead of running them; a test takes effect only when its Config
     * lists this shadow and instruments the package.
     */
    @Implements(MobclickAgent.class)
    public static class Analytics {
        @Implementation protected static void onResume(Context c) { Natives.add("onResume"); }
        @Implementation protected static void onPause(Context c) { Natives.add("onPause"); }
        @Implementation protected static void onEvent(Context c, String id) { Natives.add("onEvent", id); }
    }

    @Test
    @Config(shadows = Analytics.class, instrumentedPackages = "com.umeng.analytics")
    public void analytics_resumePauseAndEvents_reachMobclickAgent() {
        calls.clear();
        ActivityController<HelloCpp> controller = Robolectric.buildActivity(HelloCpp.class).setup();
        HelloCpp.onEvent("win");
        controller.pause();
        // Resume comes from setup, then the event, then the pause, in this order.
        assertEquals(Arrays.asList("onResume", "onEvent win", "onPause"), calls);
    }

    @Test
    public void setSoftInputMode_combinesTheNamedStates() {
        HelloCpp app = launch();
        // The mode is a |-separated list of names whose flags are ORed together.
        HelloCpp.setSoftInputMode("stateHidden|adjustResize");
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                app.getWindow().getAttributes().softInputMode);
    }

    @Test
    public void network_availabilityAndType() {
        HelloCpp app = launch();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network whose subtype 13 is the platform's LTE type; 20, below, is
        // its NR type.
        NetworkInfo lte = ShadowNetworkInfo.newInstance(CONNECTED, ConnectivityManager.TYPE_MOBILE, 13, true, true);
        lte.setSubtype(13, "LTE");
        shadowOf(cm).setActiveNetworkInfo(lte);
        assertTrue(ExtensionApi.isNetworkAvailable());
        ExtensionApi.GetNetType();
        lte.setSubtype(20, "NR");
        ExtensionApi.GetNetType();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        ExtensionApi.GetNetType();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(ExtensionApi.isNetworkAvailable());
        ExtensionApi.GetNetType();
        idle();
        // In order: LTE reports "3", NR reports "-1", wifi reports "0" and no network reports
        // "-1", so NR gets the same code as no network.
        assertEquals(Arrays.asList(callback("getNetType", 1, "3"), callback("getNetType", 1, "-1"), callback("getNetType", 1, "0"),
                callback("getNetType", 1, "-1")), calls);
    }

    @Test
    public void sendSMS_opensTheMessageApp() {
        HelloCpp app = launch();
        ExtensionApi.sendSMS("10086", "join me");
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("join me", sms.getStringExtra("sms_body"));
    }

    /**
     * Answers every path with the given status and body on a loopback port the system picks (port
     * 0), so downloads need no outside network.
     */
    private static HttpServer serve(int status, byte[] body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // For an empty body the length 0 selects chunked transfer with no data, so the client
            // sees no Content-Length.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, running the main looper each round so
     * reports posted from the download thread arrive. When time runs out it returns without
     * failing and leaves the next assertion to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    @Test
    public void downloadApk_reportsProgressThenInstalls_andReportsErrors() throws Exception {
        // The download writes under /sdcard, so that directory must exist on the machine running
        // the tests.
        new File("/sdcard").mkdirs();
        HelloCpp app = launch();
        HttpServer server = serve(200, new byte[2000]);
        ExtensionApi.downloadApk("http://127.0.0.1:" + server.getAddress().getPort() + "/eggs.apk", "0");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        idle();
        // containsAll rather than equals, because the number of progress reports before 100 is not
        // fixed.
        assertTrue(calls.containsAll(Arrays.asList(callback("apkDownload", 1, "100"), callback("apkDownload", 2, ""))));
        File apk = new File("/sdcard/com.solrovio.eggs/updata.apk");
        assertEquals(2000, apk.length());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        server.stop(0);

        calls.clear();
        server = serve(404, "missing".getBytes());
        ExtensionApi.downloadApk("http://127.0.0.1:" + server.getAddress().getPort() + "/eggs.apk", "0");
        // A 404 reports status 3, while an empty 200 body and a malformed url both report -1. None
        // of these starts an install.
        await(() -> calls.contains(callback("apkDownload", 3, "")));
        server.stop(0);
        server = serve(200, new byte[0]);
        ExtensionApi.downloadApk("http://127.0.0.1:" + server.getAddress().getPort() + "/eggs.apk", "0");
        await(() -> calls.contains(callback("apkDownload", -1, "")));
        server.stop(0);
        ExtensionApi.downloadApk("not a url", "0");
        // The malformed url gives the third report, which is what this wait counts.
        await(() -> calls.size() == 3);
        assertEquals(Arrays.asList(callback("apkDownload", 3, ""), callback("apkDownload", -1, ""), callback("apkDownload", -1, "")), calls);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void makeQRCode_givesTheEngineAReadableCode() throws Exception {
        launch();
        HelloCpp.makeQRCode("https://eggs.example/room/7", 120, 120);
        idle();
        assertEquals(Arrays.asList("onQRCodeByte https://eggs.example/room/7 120 120"), calls);
        int[] pixels = new int[120 * 120];
        for (int i = 0; i < pixels.length; i++) {
            // Byte 1 of each four-byte pixel is taken as its grey level and rebuilt as an opaque
            // grey pixel, so the decoder can read the code back.
            int grey = Natives.qrBytes[i * 4 + 1] & 0xff;
            pixels[i] = 0xff000000 | grey << 16 | grey << 8 | grey;
        }
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(120, 120, pixels)));
        assertEquals("https://eggs.example/room/7", new QRCodeReader().decode(image).getText());
    }

    @Test
    public void showQRCodeView_previewsTheCamera_untilBackOrPause() {
        ActivityController<HelloCpp> controller = Robolectric.buildActivity(HelloCpp.class).setup();
        FrameLayout frame = BrireNexActivity.getFrameLayout();
        HelloCpp.showQRCodeView("scan");
        CameraView view = (CameraView) frame.getChildAt(1);
        // Robolectric never creates the surface itself, so the test fires surfaceCreated on every
        // registered callback, and that is what opens the camera.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        // camera is private, so it is read by reflection.
        Camera camera = ReflectionHelpers.getField(view, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        // The back key must close the preview, release the camera and detach the view, while
        // onKeyDown returns false.
        assertFalse(controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(1, frame.getChildCount());
        HelloCpp.showQRCodeView("scan");
        assertEquals(2, frame.getChildCount());
        // Pausing the activity also removes a showing preview.
        controller.pause();
        assertEquals(1, frame.getChildCount());
    }

    @Test
    public void test_showsTheFixedDialog() {
        launch();
        ExtensionApi.test();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("title", shadowOf(dialog).getTitle());
        assertEquals("message", shadowOf(dialog).getMessage());
    }

    @Test
    public void appQueries_channelPackageAndInstalledApps() {
        HelloCpp app = launch();
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        // One installed package is registered; the bare prefix "jp.naver.line" must report 0, so
        // only the full name matches.
        shadowOf(app.getPackageManager()).installPackage(line);
        ExtensionApi.checkAPPChannel("WX_APPID");
        ExtensionApi.checkAPPChannel("UMENG_CHANNEL");
        ExtensionApi.checkAPPPackageName();
        ExtensionApi.checkAppAvilible("jp.naver.line.android");
        ExtensionApi.checkAppAvilible("jp.naver.line");
        idle();
        // A key missing from the meta-data reports the text "null".
        assertEquals(Arrays.asList("appChannelCallback wx0000000000000000", "appChannelCallback null",
                "appPackageNameCallback com.solrovio.eggs", "isAppAvilible 1", "isAppAvilible 0"), calls);
    }

    @Test
    public void showNotification_isTitledWithTheAppName() {
        HelloCpp app = launch();
        NotificationUtil.showNotification(app, "your turn");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification's title is the app's label.
        assertEquals("Eggs", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("your turn", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void callbacks_wrapTheJsonForEachChannel() {
        launch();
        ExtensionApi.callBackOnGLThread("{\"a\":1}");
        ExtensionApi.callBackOnGLThreadThreadToJs("{\"b\":2}");
        ExtensionApi.callBackOnGLThreadThreadToJsLocation("{\"c\":3}");
        // Nothing is recorded before idle(), so all three callbacks are posted, not run at once.
        // Each wraps the JSON in extension.callback(...) and goes to its own native method.
        assertTrue(calls.isEmpty());
        idle();
        assertEquals(Arrays.asList("sendJsWeixinToken extension.callback({\"a\":1})",
                "sendToJsInfo extension.callback({\"b\":2})", "sendToJsLocation extension.callback({\"c\":3})"), calls);
    }
}
