/*
 * Stand-in for Umeng Share's share request: share() hands the text to the LINE app in an
 * ACTION_SEND text/plain intent.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private static final String LINE_PACKAGE = "jp.naver.line.android";

    private final Activity activity;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** LINE is the only platform here. */
    public ShareAction setPlatform(SHARE_MEDIA platform) {
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    /** Hands the text to LINE's app. */
    public void share() {
        // Always LINE, whatever setPlatform got, unlike Umeng, which shares to the platform that
        // was set.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(LINE_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(intent);
    }
}
