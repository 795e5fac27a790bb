/*
 * Stand-in for Baidu's banner view: a view the app places itself. Created, it loads at once (on
 * the main thread): it shows the placeholder ad and calls onAdReady. A tap on the ad calls onAdClose.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import org.json.JSONObject;

import standin.AdPlaceholder;

public class AdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdViewListener listener;

    /** The app id a real account would be charged to; nothing uses it here. */
    public static void setAppSid(Context context, String appSid) {
    }

    /**
     * The placement id is ignored in this stub, unlike Baidu's SDK, which loads the ad for that
     * placement.
     */
    public AdView(Context context, String placementId) {
        super(context);
        handler.post(() -> {
            addView(AdPlaceholder.create(getContext(), 0xFF2932E1, v -> listener.onAdClose(new JSONObject())));
            listener.onAdReady(this);
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    /** Drops a load that has not answered yet. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
