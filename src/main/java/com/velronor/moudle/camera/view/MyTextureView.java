/*
 * Calls requestLayout only when the rotation or the stored video size actually changes, so
 * repeating the same value does no work.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.TextureView;

public class MyTextureView extends TextureView {
    public Point videoSize = new Point(0, 0);

    public MyTextureView(Context context) {
        super(context);
    }

    public MyTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRotation(float rotate) {
        // Uses an exact float comparison, so even a tiny difference counts as a change and
        // triggers layout.
        if (rotate != this.getRotation()) {
            super.setRotation(rotate);
            requestLayout();
        }
    }


    public void setVideoSize(Point videoSize) {
        // A null size is ignored. The caller's Point object is kept as is, so if the caller
        // changes it later, this field changes too.
        if (videoSize != null && !this.videoSize.equals(videoSize)) {
            this.videoSize = videoSize;
            requestLayout();
        }
    }
}
