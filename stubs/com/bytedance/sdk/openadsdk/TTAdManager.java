/*
 * Stand-in for the CSJ (Pangle) ad manager. The account settings would go to CSJ's server, which
 * is not reached here, so they change nothing; createAdNative gives the loader.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public void setAppId(String appId) {
    }

    public void setName(String name) {
    }

    public void setPaid(boolean paid) {
    }

    public void setAllowShowNotifiFromSDK(boolean allow) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
