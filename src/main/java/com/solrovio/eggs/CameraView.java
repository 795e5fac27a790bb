/*
 * Adds itself, full size, to the activity's shared frame layout as soon as it is built, but opens
 * the camera only once its surface exists and then feeds the preview into that surface. back() is
 * the one teardown path. The user calls it, a failed open calls it and surface destruction calls
 * it, so it must work when called more than once.
 */
package com.solrovio.eggs;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.BrireNex.lib.BrireNexActivity;

/**
 * A full-screen camera preview over the game, shown from the moment it is made until back().
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;

    public CameraView(BrireNexActivity activity) {
        super(activity);
        getHolder().addCallback(this);
        BrireNexActivity.getFrameLayout().addView(this, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        // Showing means still attached to a parent; back() detaches the view, so this turns false
        // after it.
        return getParent() != null;
    }

    /**
     * Stops the preview, releases the camera and takes the view away.
     */
    public void back(boolean scanned) {
        // The null check and reset keep the camera from being released twice, because detaching
        // the view makes surfaceDestroyed call back() again.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e("xpot", "camera", e);
            // A failed open or preview leaves nothing to show, so the view is torn down at once,
            // and a camera that did open is released there.
            back(false);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        back(false);
    }
}
