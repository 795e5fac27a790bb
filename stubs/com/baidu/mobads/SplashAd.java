/*
 * Stand-in for Baidu's splash ad. Created with the app's container, it loads at once: on the main
 * thread it puts the placeholder ad in the container and calls onAdPresent; a tap on the ad calls
 * onAdDismissed. Nothing is cached, so the cache size is not used.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import standin.AdPlaceholder;

public class SplashAd {
    public static void setMaxVideoCacheCapacityMb(int megabytes) {
    }

    /** The app id a real account would be charged to; nothing uses it here. */
    public static void setAppSid(Context context, String appSid) {
    }

    /**
     * The placement id is ignored in this stub, unlike Baidu's SDK, which loads the ad for that
     * placement.
     */
    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String placementId,
            boolean clickable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            container.addView(AdPlaceholder.create(context, 0xFF2932E1, v -> listener.onAdDismissed()));
            listener.onAdPresent();
        });
    }
}
