/*
 * Stand-in for the BrireNex engine's activity (the engine is native and not in this repo): it keeps
 * the running activity, shows onCreateView()'s view in a FrameLayout, and, with no GL thread here,
 * runs runOnGLThread's work on the UI thread in order. No renderer is set.
 */
package org.BrireNex.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BrireNexActivity extends Activity {
    private static BrireNexActivity sContext;
    private static FrameLayout sFrameLayout;
    private final Handler mGLHandler = new Handler(Looper.getMainLooper());

    public static BrireNexActivity getContext() {
        return sContext;
    }

    public static FrameLayout getFrameLayout() {
        return sFrameLayout;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        sFrameLayout = new FrameLayout(this);
        sFrameLayout.addView(onCreateView());
        setContentView(sFrameLayout);
    }

    public BrireNexGLSurfaceView onCreateView() {
        return new BrireNexGLSurfaceView(this);
    }

    public void runOnGLThread(Runnable runnable) {
        mGLHandler.post(runnable);
    }
}
