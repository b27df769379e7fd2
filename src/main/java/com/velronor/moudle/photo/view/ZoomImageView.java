/*
 * Shows a drawable through an image matrix that the user can pinch to zoom and drag to pan. On the
 * first global layout with a drawable set, a too-large image is shrunk to fit and centered, and
 * that fit scale becomes the lower zoom bound, with 3 as the upper bound. Each touch goes first to
 * a GestureDetector, then to the scale detector and the pan logic, which all change the one shared
 * imageMatrix and push it to the view. keepInBounds and the pan clamp pull the image back so no
 * gap opens on an axis where it is larger than the view.
 */
package com.velronor.moudle.photo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.velronor.moment.solnenix.GestureDispatcher;

import logging.PlatformAdapter;

@SuppressLint("AppCompatCustomView")
public class ZoomImageView
        extends ImageView
        implements ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Lower zoom bound, set by onGlobalLayout to the fit scale; it stays 1 for an image that
     * already fits.
     */
    public float minScale = 1f;
    /**
     * Cleared after the first fit so later layouts don't refit the image and overwrite the user's
     * zoom.
     */
    public boolean needsInitialFit = true;
    /**
     * Scratch array reused by getScale, so reading the scale allocates nothing.
     */
    public final float[] matrixValues = new float[9];
    public ScaleGestureDetector scaleDetector = null;
    public final Matrix imageMatrix = new Matrix();
    public final GestureDetector gestureDetector;
    public boolean dragging;
    /**
     * Compared with the current pointer count to notice fingers being added or lifted.
     */
    public int lastPointerCount;
    public float lastFocusX;
    public float lastFocusY;

    public boolean canTranslateY = true;
    public boolean canTranslateX = true;
    public boolean dirty;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Matrix scale type is needed for setImageMatrix to take effect; ImageView ignores a
        // custom matrix under other scale types.
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDispatcher(this, 4));
        scaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float scale = getScale();
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        if (this.getDrawable() == null) return true;
        // Zoom only when moving away from a bound: growing while below 3, or shrinking while above
        // minScale.
        if ((scale < 3.0F && scaleFactor > 1.0F) || (scale > this.minScale && scaleFactor < 1.0F)) {
            if (scaleFactor * scale < this.minScale) {
                scaleFactor = this.minScale / scale;
            }
            // Example: at scale 2.8 with factor 1.2 the product 3.36 exceeds 3, so the factor
            // becomes 3 / 2.8, about 1.071, and the result lands exactly on 3.
            if (scaleFactor * scale > 3.0F) {
                scaleFactor = 3.0F / scale;
            }
            Matrix matrix = this.imageMatrix;
            // Scaling about the gesture focus keeps the point between the fingers fixed on screen.
            matrix.postScale(scaleFactor, scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
            this.keepInBounds();
            this.setImageMatrix(matrix);
        }

        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
    }

    /**
     * Adds a corrective translation to imageMatrix but doesn't apply it to the view; the caller
     * calls setImageMatrix afterwards.
     */
    public final void keepInBounds() {
        RectF targetRectF = this.getMatrixRectF();
        int imageViewWidth = this.getWidth();
        int imageViewHeight = this.getHeight();
        float rectWidth = targetRectF.width();
        float deltaX = 0.0F;
        float deltaY = 0.0F;
        // On an axis where the image covers the view, close any gap at either edge.
        if (rectWidth >= (float) imageViewWidth) {
            if (targetRectF.left > 0.0F) {
                deltaX = -targetRectF.left;
            }

            if (targetRectF.right < (float) imageViewWidth) {
                deltaX = (float) imageViewWidth - targetRectF.right;
            }
        }

        float rectHeight = targetRectF.height();
        if (rectHeight >= (float) imageViewHeight) {
            if (targetRectF.top > 0.0F) {
                deltaY = -targetRectF.top;
            }

            if (targetRectF.bottom < (float) imageViewHeight) {
                deltaY = (float) imageViewHeight - targetRectF.bottom;
            }
        }

        // When the image is narrower than the view, its center is moved to the view center,
        // overriding the edge case. Example: view 1000 wide, image spanning 100 to 500 gives 500 -
        // 500 + 200 = 200, so it ends at 300 to 700.
        if (targetRectF.width() < (float) imageViewWidth) {
            deltaX = (float) imageViewWidth * 0.5F - targetRectF.right + targetRectF.width() * 0.5F;
        }

        if (targetRectF.height() < (float) imageViewHeight) {
            deltaY = (float) imageViewHeight * 0.5F - targetRectF.bottom + targetRectF.height() * 0.5F;
        }
        PlatformAdapter.getInstance();

        this.imageMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Returns the x scale entry of the matrix; since only uniform scales and translations are
     * applied, this is the zoom level.
     */
    public final float getScale() {
        Matrix matrix = this.imageMatrix;
        float[] values = this.matrixValues;
        matrix.getValues(values);
        return values[0];
    }

    /**
     * Maps the drawable's intrinsic bounds through imageMatrix to get its on-screen rectangle;
     * with no drawable the rectangle stays empty, all zero.
     */
    private RectF getMatrixRectF() {
        Matrix matrix = this.imageMatrix;
        RectF rect = new RectF();
        Drawable d = this.getDrawable();
        if (null != d) {
            rect.set(0.0F, 0.0F, (float) d.getIntrinsicWidth(), (float) d.getIntrinsicHeight());
            matrix.mapRect(rect);
        }

        return rect;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered while attached so the first fit can run once the view has a size, and removed
        // on detach.
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public final void onGlobalLayout() {
        if (this.needsInitialFit) {
            Drawable drawable = this.getDrawable();
            if (drawable == null) return;

            Drawable d = drawable;
            float minScale = 1f;
            PlatformAdapter.getInstance();
            d.getIntrinsicWidth();
            d.getIntrinsicHeight();
            int imageViewWidth = this.getWidth();
            int imageViewHeight = this.getHeight();
            int imageWidth = d.getIntrinsicWidth();
            int imageHeight = d.getIntrinsicHeight();
            //1.首先让图片完全显示
            if (imageWidth > imageViewWidth && imageHeight <= imageViewHeight) {
                minScale = (1.0f * imageViewWidth / imageWidth);
            }
            if (imageHeight > imageViewHeight && imageWidth <= imageViewWidth) {
                minScale = (1.0f * imageViewHeight / imageHeight);
            }

            if (imageWidth > imageViewWidth && imageHeight > imageViewHeight) {
                minScale = Math.min(1.0f * imageViewWidth / imageWidth, 1.0f * imageViewHeight / imageHeight);
            }
            this.minScale = minScale;
            PlatformAdapter.getInstance();

            Matrix currentMatrix = this.imageMatrix;
            Matrix matrix = currentMatrix;
            // Translating first centers the image at its intrinsic size, then scaling about the
            // view center keeps it centered. Integer division truncates the offset, which is
            // negative for a larger image.
            currentMatrix.postTranslate((float) ((imageViewWidth - imageWidth) / 2), (float) ((imageViewHeight - imageHeight) / 2));
            matrix.postScale(minScale, minScale, (float) (this.getWidth() / 2), (float) (this.getHeight() / 2));
            this.setImageMatrix(matrix);

            this.needsInitialFit = false;
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // A gesture this detector consumes never reaches the scale detector or the pan logic.
        if (this.gestureDetector.onTouchEvent(event)) {
            return true;
        } else {
            this.scaleDetector.onTouchEvent(event);
            int pointerCount = event.getPointerCount();
            float cumalX = 0.0F;
            float cumalY = 0.0F;

            for (int i = 0; i < pointerCount; ++i) {
                cumalX += event.getX(i);
                cumalY += event.getY(i);
            }

            // Panning follows the average of all pointers, so a pinch also moves the image by how
            // far the fingers' midpoint travels.
            float currentFocusX = cumalX / (float) pointerCount;
            float currentFocusY = cumalY / (float) pointerCount;
            // A change in pointer count makes the average jump; resetting the last focus gives
            // this event a zero delta instead of a sudden shift.
            if (pointerCount != this.lastPointerCount) {
                dragging = false;
                this.lastFocusX = currentFocusX;
                this.lastFocusY = currentFocusY;
            }

            this.lastPointerCount = pointerCount;
            RectF rectF = getMatrixRectF();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // While the image overflows the view, the parent is told not to intercept, so
                    // the drag pans the image; a fitted image leaves the gesture to the parent.
                    if (rectF.width() > getWidth() || rectF.height() > getHeight())
                        getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    PlatformAdapter.getInstance();
                    // Zeroing the count makes the first event of the next gesture reset the focus.
                    lastPointerCount = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (rectF.width() > getWidth() || rectF.height() > getHeight())
                        getParent().requestDisallowInterceptTouchEvent(true);
                    PlatformAdapter.getInstance();
                    float deltaX = currentFocusX - this.lastFocusX;
                    float deltaY = currentFocusY - this.lastFocusY;
                    if (!this.dragging) {
                        // a distance is never negative, so any move starts a drag
                        dragging = Math.sqrt((double) (deltaX * deltaX + deltaY * deltaY)) >= 0.0D;
                    }

                    if (this.dragging && this.getDrawable() != null) {
                        canTranslateY = true;
                        canTranslateX = true;
                        // Axes where the image is narrower or shorter than the view don't pan, and
                        // the edge clamp below is skipped on them.
                        if (rectF.width() < (float) this.getWidth()) {
                            canTranslateX = false;
                            deltaX = 0.0F;
                        }

                        if (rectF.height() < (float) this.getHeight()) {
                            canTranslateY = false;
                            deltaY = 0.0F;
                        }

                        Matrix matrix = this.imageMatrix;
                        matrix.postTranslate(deltaX, deltaY);
                        RectF movedRect = this.getMatrixRectF();
                        float viewWidth = (float) this.getWidth();
                        float viewHeight = (float) this.getHeight();
                        float deltaX1 = 0.0F;
                        float deltaY1 = 0.0F;
                        // Any gap opened at an edge by the move is closed again; the later check
                        // in each pair wins, so bottom overrides top and right overrides left.
                        if (movedRect.top > 0.0F && canTranslateY) {
                            deltaY1 = -movedRect.top;
                        }

                        if (movedRect.bottom < viewHeight && canTranslateY) {
                            deltaY1 = viewHeight - movedRect.bottom;
                        }

                        if (movedRect.left > 0.0F && canTranslateX) {
                            deltaX1 = -movedRect.left;
                        }

                        if (movedRect.right < viewWidth && canTranslateX) {
                            deltaX1 = viewWidth - movedRect.right;
                        }

                        matrix.postTranslate(deltaX1, deltaY1);
                        this.setImageMatrix(matrix);
                    }

                    // The next move's delta is measured from this focus.
                    this.lastFocusX = currentFocusX;
                    this.lastFocusY = currentFocusY;
            }

            return true;
        }
    }
}
