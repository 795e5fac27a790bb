/*
 * Exercises the ShareSDK Facebook sign-in and the Line text share through ExtensionApi. Results
 * are read from Natives.calls and from the activities Robolectric records as started.
 */
package com.solrovio.tests;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import java.util.Arrays;

import org.ixvedor.ExtensionApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void facebookLoginNeedsTheAppAndEndsCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        Natives.launch();
        ExtensionApi.shareSDKloginWithFB();
        // The first login runs before any Facebook package is installed, so its callback is
        // expected to report isClientValid false.
        Natives.idle();
        PackageInfo fb = new PackageInfo();
        fb.packageName = "com.facebook.katana";
        // Registering the package makes the stub Platform's getPackageInfo lookup succeed. The
        // second login is then expected to end with the cancel status, which matches the stub's
        // posted onCancel.
        shadowOf(app.getPackageManager()).installPackage(fb);
        ExtensionApi.shareSDKloginWithFB();
        ExtensionApi.shareSDKloginOutFB();
        Natives.idle();
        assertEquals(Arrays.asList("shareSDKloginCallBack {\"isClientValid\":\"false\"}",
                "shareSDKloginCallBack {\"statu\":\"cancel\"}"), Natives.calls);
    }

    @Test
    public void lineShareSendsTheTextToLine() {
        Application app = RuntimeEnvironment.getApplication();
        Natives.launch();
        // Dropping earlier starts leaves the share intent as the next one returned.
        shadowOf(app).clearNextStartedActivities();
        ExtensionApi.lineShareMessage("hi");
        Natives.idle();
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("jp.naver.line.android", i.getPackage());
        assertEquals("text/plain", i.getType());
        assertEquals("hi", i.getStringExtra(Intent.EXTRA_TEXT));
    }
}
