/*
 * Stand-in for a loaded CSJ (Pangle) banner ad: its view is the placeholder ad. Only the dislike
 * choice closes a CSJ banner: with a dislike callback set, a tap on the ad picks it (onSelected).
 * One placeholder has nothing to rotate, so the slide interval is not used.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdPlaceholder;

public class TTBannerAd {
    private final View view;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTBannerAd(Context context) {
        view = AdPlaceholder.create(context, 0xFFE65100, v -> {
            if (dislike != null) {
                dislike.onSelected(0, "Not interested");
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    public View getBannerView() {
        return view;
    }

    public void setSlideIntervalTime(int millis) {
    }

    /** A tap on the placeholder only closes it, so show and click are never reported. */
    public void setBannerInteractionListener(AdInteractionListener listener) {
    }

    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }
}
