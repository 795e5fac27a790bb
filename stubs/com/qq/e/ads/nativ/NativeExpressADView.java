/*
 * Stand-in for one GDT native express ad: a view the app places itself. render() puts the
 * placeholder ad in it at the requested size (dp; the height follows the text when automatic) and
 * calls onRenderSuccess. A tap on the ad closes it (onADClosed).
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.AdPlaceholder;

public class NativeExpressADView extends FrameLayout {
    private final ADSize size;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.listener = listener;
    }

    public void render() {
        float density = getResources().getDisplayMetrics().density;
        TextView ad = AdPlaceholder.create(getContext(), 0xFF00875A, v -> listener.onADClosed(this));
        ad.setLayoutParams(new ViewGroup.LayoutParams(
                size.width > 0 ? Math.round(size.width * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                size.height > 0 ? Math.round(size.height * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(ad);
        // Called inside render here; GDT calls onRenderSuccess later, once rendering finishes.
        listener.onRenderSuccess(this);
    }

    /** Nothing is held for a placeholder, so there is nothing to release. */
    public void destroy() {
    }
}
