/*
 * Stand-in for a loaded CSJ (Pangle) interstitial ad: showInteractionAd shows the placeholder ad
 * in a dialog, and a tap on it closes the dialog and calls onAdDismiss.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.AdPlaceholder;

public class TTInteractionAd {
    private AdInteractionListener listener;

    TTInteractionAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdDismiss();

        void onAdShow();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * onAdShow is never called in this stub, unlike CSJ, which reports the ad once it is shown.
     */
    public void showInteractionAd(Activity activity) {
        AdPlaceholder.showInDialog(activity, 0xFFE65100, 250, d -> {
            if (listener != null) {
                listener.onAdDismiss();
            }
        });
    }
}
