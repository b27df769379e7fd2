/*
 * A GLSurfaceView whose constructors pass straight to the platform view; the one-argument form
 * forwards null attributes.
 */
package com.calvetec.camera2.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import fi.SampleGLTouchListener;

/**
 * opengl渲染
 */
public class SampleGLView extends GLSurfaceView {

    public SampleGLView(Context context) {
        this(context, null);
    }

    public SampleGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchListener(SampleGLTouchListener listener) {
    }
}
