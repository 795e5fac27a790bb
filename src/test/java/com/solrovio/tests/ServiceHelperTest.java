/*
 * Drives the static ServiceHelper checks against Robolectric's ShadowActivityManager. Each step
 * replaces the shadow's list of running services, tasks or processes, then asserts what the
 * helpers read from it. A list keeps its last set value, so each assertion sees only the most
 * recent set call for that list.
 */
package com.solrovio.tests;

import static com.solrovio.eggs.rong.ServiceHelper.*;
import static com.solrovio.tests.RongTest.task;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;

import com.solrovio.eggs.HelloCpp;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
public class ServiceHelperTest {

    @Test
    public void readsRunState() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        // main uses the flattened ComponentName form, where the leading dot makes .HelloCpp
        // relative to the package.
        String me = "com.solrovio.eggs", main = me + "/.HelloCpp";
        RunningServiceInfo s = new RunningServiceInfo();
        s.service = new ComponentName(me, Service.class.getName());
        am.setServices(asList(s));
        assertTrue(isServiceRunning(app, Service.class));
        assertFalse(isServiceRunning(app, android.app.IntentService.class));

        am.setTasks(asList(task(main, main)));
        assertEquals(1, isAppAlive(app, me));
        assertTrue(isExsitMianActivity(app, HelloCpp.class));
        assertFalse(isExsitMianActivity(app, Activity.class));
        // HelloCpp now appears only as the second argument of the first task. The assertions below
        // expect no live app for x.y and no main activity found.
        am.setTasks(asList(task("a.b/.C", main), task("a.b/.D", "a.b/.D")));
        assertEquals(0, isAppAlive(app, "x.y"));
        assertFalse(isExsitMianActivity(app, HelloCpp.class));

        // No processes have been set yet, so this rests on the shadow's default list, which names
        // the app's own process.
        assertTrue(isProessRunning(app, me));
        RunningAppProcessInfo p = new RunningAppProcessInfo();
        p.processName = me + ":push";
        am.setProcesses(asList(p));
        // me + ":push" begins with me, yet the check is expected to fail, so process names must
        // match in full.
        assertFalse(isProessRunning(app, me));
        assertTrue(isProessRunning(app, p.processName));
    }
}
