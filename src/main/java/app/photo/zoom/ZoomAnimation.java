/*
 * Animates a ZoomImageView toward targetScale in small steps. Each run multiplies the image matrix
 * by 1.07 or 0.93 about the focus point, keeps the image in bounds and reposts itself after 1000 /
 * 60 = 16 ms, until the target is reached or passed.
 */
package app.photo.zoom;

import android.graphics.Matrix;

import com.velronor.moudle.photo.view.ZoomImageView;

public final class ZoomAnimation implements Runnable {
    public final float targetScale;
    public final float scale;
    public final float focusX;
    public final float focusY;
    public final ZoomImageView view;

    public ZoomAnimation(ZoomImageView view, float targetScale, float focusX, float focusY) {
        this.view = view;
        this.targetScale = targetScale;
        this.focusX = focusX;
        this.focusY = focusY;
        // The step direction is fixed once here: zoom in while the current scale is below the
        // target, otherwise zoom out.
        scale = this.view.getScale() < targetScale ? 1.07f : 0.93f;
    }

    @Override
    public void run() {

        view.imageMatrix.postScale(scale, scale, focusX, focusY);
        view.keepInBounds();
        view.setImageMatrix(view.imageMatrix);

        float currentScale = view.getScale();

        if (scale > 1f && currentScale < targetScale || scale < 1f && targetScale < currentScale) {
            view.postDelayed(this, 1000 / 60); // 60FPS
        } else // We have gone too far
        {
            // Snaps back from the overshoot: a target of 2.0 reached at 2.05 gives 2.0 / 2.05 ≈
            // 0.976, which scales the image back to the target.
            float deltaScale = targetScale / currentScale;
            view.imageMatrix.postScale(deltaScale, deltaScale, focusX, focusY);
            view.keepInBounds();
            view.setImageMatrix(view.imageMatrix);
            view.dirty = false;
        }
    }
}
