/*
 * Stand-in for GDT's banner view: a view the app places itself. loadAD answers on the main thread:
 * the view shows the placeholder ad and calls onADReceiv. With the close button on
 * (setShowClose(true)), a tap on the ad closes it (onADClosed). One placeholder has nothing to
 * refresh, so the refresh interval is not used.
 */
package com.qq.e.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import standin.AdPlaceholder;

public class BannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerADListener listener;
    private boolean showClose;

    /**
     * The ids are ignored in this stub, unlike GDT, which loads an ad for the given placement.
     */
    public BannerView(Context context, ADSize size, String appId, String placementId) {
        super(context);
    }

    public void setRefresh(int seconds) {
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void setADListener(BannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            addView(AdPlaceholder.create(getContext(), 0xFF00875A, v -> {
                if (showClose) {
                    listener.onADClosed();
                }
            }));
            listener.onADReceiv();
        });
    }

    /** Drops a load that has not answered yet. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
