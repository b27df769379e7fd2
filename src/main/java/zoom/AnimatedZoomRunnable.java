package zoom;

import com.velronor.moudle.photo.view.ZoomImageView;

/**
 * Double-tap zoom of a {@link ZoomImageView}: each frame scales the image 7% toward targetScale
 * around (focusX, focusY) and posts itself again 16 ms later until the target is reached; then the
 * scale is set exactly and the view's dirty flag is cleared so the next double tap is taken.
 */
public final class AnimatedZoomRunnable implements Runnable {
    private static final float STEP_UP = 1.07f;
    private static final float STEP_DOWN = 0.93f;

    public final ZoomImageView view;
    public final float targetScale;
    public final float focusX;
    public final float focusY;
    private final float step;

    public AnimatedZoomRunnable(ZoomImageView view, float targetScale, float focusX, float focusY) {
        this.view = view;
        this.targetScale = targetScale;
        this.focusX = focusX;
        this.focusY = focusY;
        this.step = view.getScale() < targetScale ? STEP_UP : STEP_DOWN;
    }

    @Override
    public void run() {
        view.imageMatrix.postScale(step, step, focusX, focusY);
        view.keepInBounds();
        view.setImageMatrix(view.imageMatrix);
        float scale = view.getScale();
        if ((step > 1f && scale < targetScale) || (step < 1f && scale > targetScale)) {
            view.postDelayed(this, 16);
            return;
        }
        float finalFactor = targetScale / scale;
        view.imageMatrix.postScale(finalFactor, finalFactor, focusX, focusY);
        view.keepInBounds();
        view.setImageMatrix(view.imageMatrix);
        view.dirty = false;
    }
}
