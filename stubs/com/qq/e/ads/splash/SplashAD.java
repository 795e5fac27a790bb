/*
 * Stand-in for GDT's splash ad. Created with the app's container, it loads at once: on the main
 * thread it puts the placeholder ad in the container and calls onADPresent; a tap on the ad calls
 * onADDismissed.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import standin.AdPlaceholder;

public class SplashAD {
    public SplashAD(Context context, ViewGroup container, String appId, String placementId,
            SplashADListener listener, int fetchDelay) {
        // fetchDelay is ignored here; GDT takes it as the fetch timeout.
        new Handler(Looper.getMainLooper()).post(() -> {
            container.addView(AdPlaceholder.create(context, 0xFF00875A, v -> listener.onADDismissed()));
            listener.onADPresent();
        });
    }
}
