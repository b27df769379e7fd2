/*
 * Surface view that registers itself as its own renderer callbacks when it is built, so the weakly
 * held callbacks stay reachable as long as the view itself.
 */
package com.calvetec.hohempro.activity.videoeditor;

import android.content.Context;
import android.util.AttributeSet;

import video.editor.support.RendererCallbacks;

import gl.SurfaceRenderer;

public class MyGLSurfaceView extends MySurfaceView implements RendererCallbacks {

    public MyGLSurfaceView(Context context) {
        this(context, null);
    }

    public MyGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The base class keeps only a weak reference, so passing the view itself means the
        // callbacks live exactly as long as the view does.
        setRendererCallbacks(this);
    }
    public void setRenderer(SurfaceRenderer renderer) {

    }
}
