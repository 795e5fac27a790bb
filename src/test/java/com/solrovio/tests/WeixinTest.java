/*
 * Checks the WeChat bridge in ExtensionApi and the two entry activities. Requests are read back as
 * the intents Robolectric records as started, and outcomes as the strings Natives.calls collects.
 * Each entry activity is built from a request intent or a response bundle and must finish itself
 * after reporting exactly one callback. setUp relaunches Natives before every test.
 */
package com.solrovio.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.solrovio.eggs.wxapi.WXEntryActivity;
import com.solrovio.eggs.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.ixvedor.ExtensionApi;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeixinTest {
    /**
     * ORDER holds every order field but sign, so tests add sign themselves to compare a complete
     * order with one that lacks it.
     */
    private static final String ORDER = "\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\","
            + "\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\"";

    @Before
    public void setUp() {
        Natives.launch();
    }

    /**
     * Takes the next recorded activity start off Robolectric's queue, or null once none are left.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Earlier calls are cleared first so expect sees only this activity's callback. setup runs
     * create, start and resume, after which the activity must already be finishing.
     */
    private static void run(Class<? extends Activity> c, Intent i) {
        Natives.calls.clear();
        assertTrue(Robolectric.buildActivity(c, i).setup().get().isFinishing());
        Natives.idle();
    }

    /**
     * Builds the single callback string expected. For example ("sendToJsInfo", "weixin_token", 0,
     * "") gives sendToJsInfo extension.callback({type:"weixin_token", "status":0, "code":""}).
     */
    private static void expect(String call, String type, int status, String code) {
        assertEquals(List.of(call + " extension.callback({type:\"" + type + "\", \"status\":" + status
                + ", \"code\":\"" + code + "\"})"), Natives.calls);
    }

    @Test
    public void checkInstallWeixin() {
        assertFalse(ExtensionApi.checkInstallWeixin());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        assertTrue(ExtensionApi.checkInstallWeixin());
        // Launching again with the package present is expected to record only the installed
        // notice.
        Natives.launch();
        assertEquals(List.of("postJsInstalledWeixin"), Natives.calls);
    }

    @Test
    public void weixinTokenCancelled() {
        ExtensionApi.getWeixinToken();
        Intent i = next();
        assertEquals(WXEntryActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("snsapi_userinfo", i.getStringExtra("wx_scope"));
        // Fed the request intent itself rather than a response, the activity reports status 0.
        // That is the same status the table in entryActivityStatuses gives a sign-in with errCode
        // -2.
        run(WXEntryActivity.class, i);
        expect("sendToJsInfo", "weixin_token", 0, "");
    }

    @Test
    public void weixinPayCancelledAndIncompleteOrder() {
        ExtensionApi.weixinPay("{" + ORDER + ",\"sign\":\"s\"}");
        Intent i = next();
        assertEquals(WXPayEntryActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("pp", i.getStringExtra("wx_pay_prepayid"));
        run(WXPayEntryActivity.class, i);
        expect("sendJsWeixinToken", "weixin_pay", -2, "");
        Natives.calls.clear();
        // Without sign, the order is expected to start nothing and report nothing.
        ExtensionApi.weixinPay("{" + ORDER + "}");
        Natives.idle();
        assertNull(next());
        assertEquals(List.of(), Natives.calls);
    }

    @Test
    public void weixinShares() throws Exception {
        File f = File.createTempFile("share", ".png");
        f.deleteOnExit();
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        ExtensionApi.weixinShareImg("1", f.getPath());
        ExtensionApi.weixinShareApp("0", "T", "D", "https://eggs.test/a", f.getPath());
        ExtensionApi.weixinShareMessage("1", "hi");
        // The intents are expected newest first: the message, then the app page, then the image.
        Intent text = next();
        Bundle page = next().getExtras(), img = next().getExtras();
        assertEquals(f.getPath(), img.getString("wx_image_path"));
        assertEquals(1, img.getInt("wx_scene"));
        assertEquals(List.of("T", "D", "https://eggs.test/a", 0), List.of(page.getString("wx_title"),
                page.getString("wx_description"), page.getString("wx_url"), page.getInt("wx_scene")));
        byte[] thumb = page.getByteArray("wx_thumb");
        Bitmap b = BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
        // The thumbnail keeps the 2:1 shape at a fifth of each side: 600 by 300 becomes 120 by 60.
        assertEquals(List.of(120, 60), List.of(b.getWidth(), b.getHeight()));
        assertEquals("hi", text.getStringExtra("wx_text"));
        assertEquals(1, text.getIntExtra("wx_scene", -1));
        run(WXEntryActivity.class, text);
        expect("sendToJsInfo", "weixin_message", -2, "");
    }

    @Test
    public void entryActivityStatuses() {
        // Row k pairs errCode codes[k] with the expected status for a sign-in (auth) and for a
        // message or payment (other). For example, errCode -2 gives 0 for a sign-in but -2
        // otherwise, and -1 gives -3 for both.
        int[] codes = {0, -2, -4, -1}, auth = {1, 0, 0, -3}, other = {1, -2, -4, -3};
        for (int k = 0; k < codes.length; k++) {
            // Only the successful sign-in passes the login's code "abc" on; every other case sends
            // an empty code.
            String code = k == 0 ? "abc" : "";
            answer(WXEntryActivity.class, login(), codes[k]);
            expect("sendToJsInfo", "weixin_token", auth[k], code);
            // Either activity handles every response kind. The JS call name follows the activity,
            // while the type follows the response class.
            answer(WXPayEntryActivity.class, login(), codes[k]);
            expect("sendJsWeixinToken", "weixin_token", auth[k], code);
            answer(WXEntryActivity.class, new SendMessageToWX.Resp(), codes[k]);
            expect("sendToJsInfo", "weixin_message", other[k], "");
            answer(WXPayEntryActivity.class, new PayResp(), codes[k]);
            expect("sendJsWeixinToken", "weixin_pay", other[k], "");
        }
    }

    private static SendAuth.Resp login() {
        SendAuth.Resp r = new SendAuth.Resp();
        r.code = "abc";
        return r;
    }

    private static void answer(Class<? extends Activity> c, BaseResp r, int errCode) {
        r.errCode = errCode;
        Bundle b = new Bundle();
        // toBundle writes the response with its errCode into the bundle, so the entry activity
        // receives it as plain intent extras.
        r.toBundle(b);
        run(c, new Intent().putExtras(b));
    }
}
