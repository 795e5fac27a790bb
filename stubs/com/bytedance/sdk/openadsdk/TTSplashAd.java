/*
 * Stand-in for a loaded CSJ (Pangle) splash ad: its view is the placeholder ad, and a tap on it
 * skips the ad (onAdSkip).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdPlaceholder;

public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = AdPlaceholder.create(context, 0xFFE65100, v -> {
            if (listener != null) {
                listener.onAdSkip();
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
