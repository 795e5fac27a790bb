/*
 * Stand-in for XianWan's ad-wall SDK. The credentials would go to XianWan's server, which is not
 * reached here, so init keeps nothing. jumpToAd shows the wall, on the main thread, as one
 * placeholder ad (a purple view with the word AD) in a dialog; a tap on it closes the dialog.
 */
package com.xianwan.sdklibrary.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.AdPlaceholder;

public class XWUtils {
    private static final XWUtils INSTANCE = new XWUtils();
    private Context context;

    private XWUtils() {
    }

    public static XWUtils getInstance(Context context) {
        INSTANCE.context = context;
        return INSTANCE;
    }

    public void init(String appId, String secret, String sign) {
    }

    public void jumpToAd() {
        final Context context = this.context;
        new Handler(Looper.getMainLooper()).post(() -> AdPlaceholder.showInDialog(context, 0xFF7B1FA2, 400, null));
    }
}
