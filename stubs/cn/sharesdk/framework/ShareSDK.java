/*
 * Stand-in for ShareSDK's entry point: hands out the Facebook platform, which checks for the
 * Facebook app through the package manager of the running app.
 */
package cn.sharesdk.framework;

import cn.sharesdk.facebook.Facebook;

import org.BrireNex.lib.BrireNexActivity;

public class ShareSDK {
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    /**
     * The callers hand in no context, and this app has no ShareSDK set-up call that could, so the
     * platform is given the running activity's application. Names other than Facebook's are not
     * registered here and give null.
     */
    public static Platform getPlatform(String name) {
        if (!Facebook.NAME.equals(name)) {
            return null;
        }
        return new Platform(BrireNexActivity.getContext().getApplicationContext(), FACEBOOK_PACKAGE);
    }
}
