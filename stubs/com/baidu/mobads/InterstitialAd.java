/*
 * Stand-in for Baidu's interstitial ad. loadAd answers on the main thread with onAdReady; showAd
 * shows the placeholder ad in a dialog, and a tap on it closes the dialog and calls onAdDismissed.
 * destroy drops a pending load and closes the dialog.
 */
package com.baidu.mobads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.AdPlaceholder;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private Dialog dialog;

    /** The app id a real account would be charged to; nothing uses it here. */
    public static void setAppSid(Context context, String appSid) {
    }

    /**
     * The placement id is ignored in this stub, unlike Baidu's SDK, which loads the ad for that
     * placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> listener.onAdReady());
    }

    public void showAd(Activity activity) {
        dialog = AdPlaceholder.showInDialog(activity, 0xFF2932E1, 250, d -> listener.onAdDismissed());
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
