/*
 * A RelativeLayout with the three standard constructors passed through; the listener setter keeps
 * nothing.
 */
package com.calvetec.camera2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import fi.SurfaceContainerListener;

public class SurfaceContainer extends RelativeLayout {
    public SurfaceContainer(Context context) {
        super(context);
    }

    public SurfaceContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSurfaceContainerListener(SurfaceContainerListener listener) {

    }
}
