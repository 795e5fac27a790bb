/*
 * Stand-in for the BrireNex engine's GL view: a plain GLSurfaceView, as no renderer is rebuilt here.
 */
package org.BrireNex.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class BrireNexGLSurfaceView extends GLSurfaceView {
    public BrireNexGLSurfaceView(Context context) {
        super(context);
    }
}
