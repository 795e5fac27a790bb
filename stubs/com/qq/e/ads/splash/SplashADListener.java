/* Stand-in for GDT's splash callbacks: the ones the app implements. */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADClicked();

    void onADDismissed();

    void onADExposure();

    void onADPresent();

    void onADTick(long millisLeft);

    void onNoAD(AdError error);
}
