/* Stand-in for Baidu's splash callbacks: the ones the app implements. */
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();

    void onAdPresent();
}
