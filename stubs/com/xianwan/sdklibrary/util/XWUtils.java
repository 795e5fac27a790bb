/*
 * Stand-in for XianWan's ad-wall SDK. The credentials would go to XianWan's server, which is not
 * reached here, so init keeps nothing. jumpToAd shows the wall, on the main thread, as one
 * placeholder ad (a purple view with the word AD) in a dialog; a tap on it closes the dialog.
 */
package com.xianwan.sdklibrary.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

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
        new Handler(Looper.getMainLooper()).post(() -> {
            final Dialog dialog = new Dialog(context);
            TextView ad = new TextView(context);
            ad.setText("AD");
            ad.setTextColor(Color.WHITE);
            ad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            ad.setTypeface(Typeface.DEFAULT_BOLD);
            ad.setGravity(Gravity.CENTER);
            ad.setBackgroundColor(0xFF7B1FA2);
            ad.setOnClickListener(v -> dialog.dismiss());
            float density = context.getResources().getDisplayMetrics().density;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(ad,
                    new ViewGroup.LayoutParams(Math.round(300 * density), Math.round(400 * density)));
            dialog.show();
        });
    }
}
