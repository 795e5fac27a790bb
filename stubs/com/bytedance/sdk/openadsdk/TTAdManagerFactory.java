/* Stand-in for the CSJ (Pangle) ad SDK's entry point: one ad manager for the app. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManagerFactory {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getInstance(Context context) {
        return MANAGER;
    }
}
