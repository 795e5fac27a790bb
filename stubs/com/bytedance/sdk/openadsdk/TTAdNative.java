/*
 * Stand-in for the CSJ (Pangle) ad loader. Nothing is fetched: each load answers on the main
 * thread with one placeholder ad through its success callback.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    /**
     * timeoutMillis is ignored in this stub, so onTimeout never fires, unlike CSJ, which reports a
     * splash load that runs past it.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMillis) {
        handler.post(() -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        handler.post(() -> listener.onBannerAdLoad(new TTBannerAd(context)));
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        handler.post(() -> listener.onInteractionAdLoad(new TTInteractionAd()));
    }
}
