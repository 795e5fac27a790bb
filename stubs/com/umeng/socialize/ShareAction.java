/*
 * Stand-in for Umeng Share's share request: share() hands the text to the LINE app in an
 * ACTION_SEND text/plain intent.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private static final String TAG = "ShareAction";
    private static final String LINE_PACKAGE = "jp.naver.line.android";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    /** Without a platform there is no app to share to; without LINE installed, nothing opens. */
    public void share() {
        if (platform != SHARE_MEDIA.LINE) {
            Log.w(TAG, "no platform to share to");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(LINE_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "LINE is not installed", e);
        }
    }
}
