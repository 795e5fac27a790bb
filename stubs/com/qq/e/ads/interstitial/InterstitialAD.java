/*
 * Stand-in for GDT's interstitial ad. loadAD answers on the main thread with onADReceive;
 * showAsPopupWindow shows the placeholder ad in a dialog, and a tap on it closes the dialog and
 * calls onADClosed. closePopupWindow closes the dialog; destroy drops a pending load.
 */
package com.qq.e.ads.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.AdPlaceholder;

public class InterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private InterstitialADListener listener;
    private Dialog dialog;

    /**
     * appId and placementId are ignored in this stub, unlike GDT, which loads the ad for that
     * placement.
     */
    public InterstitialAD(Context context, String appId, String placementId) {
        this.context = context;
    }

    public void setADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> listener.onADReceive());
    }

    public void showAsPopupWindow() {
        dialog = AdPlaceholder.showInDialog(context, 0xFF00875A, 250, d -> listener.onADClosed());
    }

    public void closePopupWindow() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
