/*
 * Draws three layers over whatever lies beneath it: the tracking rectangles in trackRects, the
 * face boxes in faceRects, and an optional selected rectangle whose look depends on mode. Callers
 * on other threads change this state through the setters, which all hold lock, and onDraw reads it
 * in three separate locked passes. A tracked box moves only after a jump of more than 9 px, so
 * small jitter is damped, and its last drawn position is kept in trackRect. A tap near the close
 * corner of the selection, or of trackRect, is passed to closeListener. run() calls invalidate and
 * posts itself again every 16 ms while running is true, so posting it once to drawHandler starts a
 * redraw loop.
 */
package com.calvetec.camera2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvetec.camera2.R;

import listener.CloseListener;

import java.util.ArrayList;

public class AICanvasView extends View implements  Runnable {

    /**
     * Bound to the looper of the thread that builds the view, normally the UI thread, which is
     * where run() and its invalidate() need to run.
     */
    public final Handler drawHandler = new Handler();
    /**
     * Read by run() after each frame, so setting it false stops the loop after at most one more
     * redraw.
     */
    public boolean running = false;
    public boolean isShowing = false;

    /**
     * CLOSE_MODE and LEFT_TOP_MODE draw the selection as an outline in strokeColor. Any other
     * non-negative mode fills it with fillColor, and a negative mode, which clearSelection sets as
     * -1, hides it.
     */
    private static final int CLOSE_MODE = 0;
    private static final int LEFT_TOP_MODE = 1;

    /**
     * onDraw and onTouchEvent read the lists, trackRect, selectedRect, mode and the icons under
     * this monitor, so any other thread that changes the public lists has to hold it too.
     */
    public final Object lock = new Object();
    public final Paint paint = new Paint();
    public final int strokeColor = Color.parseColor("#2000FF00");
    public final int fillColor = Color.parseColor("#20FF0000");
    /**
     * Redrawn every frame and skipped entry by entry when null. clearRects and clearTargets both
     * empty it.
     */
    public final ArrayList<Rect> trackRects = new ArrayList<>();
    public final ArrayList<RectF> faceRects = new ArrayList<>();
    /**
     * Last tracked position actually drawn, starting as an empty (0,0,0,0) rect. It is also the
     * hit target for the second close-tap test in onTouchEvent, so it refers to whichever list
     * entry moved last.
     */
    public final Rect trackRect = new Rect();
    public int mode = CLOSE_MODE;
    /**
     * Half of dp_4 in pixels. It sets the stroke width and how far the corner icons are pushed
     * outside the rectangle.
     */
    public final int padding;
    /**
     * Half of dp_40 in pixels. A tap counts as a close tap when it is strictly closer than this on
     * both axes; if dp_40 is 120 px, clickSize is 60 and the hit area is a 119 × 119 px square
     * around the corner.
     */
    public final int clickSize;
    public Rect selectedRect;

    /**
     * When 0, the close icon sits at the top-right corner. Any other value moves it to the
     * top-left and puts rightTopIcon at the top-right, and onTouchEvent follows the same rule.
     */
    public int viewRotation;

    public Drawable leftTopIcon;
    public Drawable leftBottomIcon;
    public Drawable rightTopIcon;
    public Drawable rightBottomIcon;
    public Drawable closeRightTopIcon;

    /**
     * Both touch tests need it to be non-null, so without it every tap goes to the default View
     * handling.
     */
    public CloseListener closeListener;

    public AICanvasView(Context context) {
        this(context, null);
    }

    public AICanvasView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both dimension resources are halved with >> 1. The one Paint is shared by every drawing
     * pass, and each pass sets its own color and style before drawing.
     */
    public AICanvasView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        Color.parseColor("#00FF00");
        padding = getResources().getDimensionPixelSize(R.dimen.dp_4) >> 1;
        clickSize = getResources().getDimensionPixelSize(R.dimen.dp_40) >> 1;
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dp_16));
    }

    public void setViewRotation(int viewRotation) {
        this.viewRotation = viewRotation;
    }

    /**
     * Keeps the caller's Rect object, so later changes to it show on the next redraw. It does not
     * invalidate, so the change shows only when the run loop or some other invalidate redraws the
     * view.
     */
    public final void setSelection(int mode, Rect rect) {
        synchronized (lock) {
            this.selectedRect = rect;
            this.mode = mode;
        }
    }

    /**
     * Sets both a null rect and mode -1, so the selection pass in onDraw stops at its first check.
     */
    public final void clearSelection() {
        synchronized (lock) {
            this.selectedRect = null;
            this.mode = -1;
        }
    }

    public final void clearRects() {
        synchronized (lock) {
            this.trackRects.clear();
        }
    }

    /**
     * Clears only trackRects. faceRects and the last trackRect position stay as they were.
     */
    public final void clearTargets() {
        clearRects();
    }

    public final void clearFaces() {
        synchronized (lock) {
            this.faceRects.clear();
        }
    }



    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            if (trackRects != null && paint != null) {
                loadIcons();
                for (int i = 0; i < trackRects.size(); i++) {
                    Rect rect = trackRects.get(i);
                    if (rect == null) {
                        continue;
                    }
                    // Every list entry is compared with the same trackRect, which is updated each
                    // time an entry is adopted. From (100,100), a rect at (105,106) gives 25+36=61
                    // and the old box is redrawn, while one at (110,100) gives 100 > 81 and is
                    // drawn and stored.
                    int dx = rect.left - trackRect.left;
                    int dy = rect.top - trackRect.top;
                    // Only follow the new rect once it moved more than 9 px, otherwise keep the last one
                    if ( Math.pow(dx, 2) + Math.pow(dy, 2) > 81) {
                        drawTrackRect(canvas, rect);
                        trackRect.set(rect);
                    } else {
                        drawTrackRect(canvas, trackRect);
                    }
                }
            }
        }

        // Face boxes get their own locked pass and are drawn in white stroke, because the track
        // pass may have left the shared Paint in strokeColor.
        synchronized (lock) {
            if (!faceRects.isEmpty()) {
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.STROKE);
                for (RectF face : faceRects) {
                    if (face != null) {
                        canvas.drawRect(face, paint);
                    }
                }
            }
        }

        // This is the last pass, so returning here skips nothing else. Icons are loaded again in
        // case releaseIcons ran after the first pass.
        synchronized (lock) {
            if (selectedRect == null || paint == null) {
                return;
            }
            loadIcons();
            // A negative mode with a non-null rect still draws nothing; that is the state after
            // clearSelection.
            if (mode < 0) {
                return;
            }
            Rect selectedRect = this.selectedRect ;
            Paint shaderPaint = this.paint;
            if (mode == CLOSE_MODE || mode == LEFT_TOP_MODE) {
                shaderPaint.setColor(strokeColor);
                shaderPaint.setStyle(Paint.Style.STROKE);
            } else {
                shaderPaint.setColor(fillColor);
                shaderPaint.setStyle(Paint.Style.FILL);
            }
            canvas.drawRect(selectedRect, shaderPaint);
            drawCornerIcons(canvas, selectedRect);
        }
    }

    /**
     * Loads each icon only when its field is null. It runs from onDraw, so icons come back on the
     * next frame after releaseIcons.
     */
    public final void loadIcons() {
        synchronized (lock) {
            if (leftTopIcon == null) {
                leftTopIcon = getResources().getDrawable(com.calvetec.camera2.R.drawable.ic_track_left_top,
                        null);
            }

            if (leftBottomIcon == null) {
                leftBottomIcon =
                        getResources().getDrawable(com.calvetec.camera2.R.drawable.ic_track_left_bottom,
                                null);
            }

            if (rightTopIcon == null) {
                rightTopIcon =
                        getResources().getDrawable(com.calvetec.camera2.R.drawable.ic_track_right_top,
                                null);
            }

            if (rightBottomIcon == null) {
                rightBottomIcon =
                        getResources().getDrawable(com.calvetec.camera2.R.drawable.ic_track_right_bottom,
                                null);
            }

            if (closeRightTopIcon == null) {
                closeRightTopIcon =
                        getResources().getDrawable(com.calvetec.camera2.R.drawable.ic_track_close_right_top,
                                null);
            }
        }
    }

    /**
     * Each drawable's callback is cleared before the field is dropped, so the next loadIcons call
     * builds fresh instances.
     */
    public final void releaseIcons() {
        synchronized (lock) {
            if (leftTopIcon != null) {
                leftTopIcon.setCallback(null);
                leftTopIcon = null;
            }

            if (leftBottomIcon != null) {
                leftBottomIcon.setCallback(null);
                leftBottomIcon = null;
            }

            if (rightBottomIcon != null) {
                rightBottomIcon.setCallback(null);
                rightBottomIcon = null;
            }

            if (rightTopIcon != null) {
                rightTopIcon.setCallback(null);
                rightTopIcon = null;
            }

            if (closeRightTopIcon != null) {
                closeRightTopIcon.setCallback(null);
                closeRightTopIcon = null;
            }
        }
    }

    /**
     * Puts inverted edges back in order inside the Rect it was given, so the swap stays in
     * trackRect or in the list entry. For example, left 200 and right 100 become left 100 and
     * right 200.
     */
    public final void drawTrackRect(Canvas canvas, Rect rect) {
        int tempCoordinate;
        if (rect.right < rect.left) {
            tempCoordinate = rect.right;
            rect.right = rect.left;
            rect.left = tempCoordinate;
        }

        if (rect.bottom < rect.top) {
            tempCoordinate = rect.top;
            rect.top = rect.bottom;
            rect.bottom = tempCoordinate;
        }

        Paint shaderPaint = this.paint;
        shaderPaint.setColor(strokeColor);
        shaderPaint.setStyle(Paint.Style.STROKE);

        canvas.drawRect(rect, shaderPaint);
        drawCornerIcons(canvas, rect);
    }

    /**
     * The two bottom icons are always drawn, and viewRotation picks the top pair. Each corner icon
     * keeps its intrinsic size but is pushed padding pixels outward so it sits over the stroke.
     * For a rect with left 100 and bottom 300, a 48 × 48 icon and padding 6, the bottom-left
     * bounds are (94, 258, 142, 306).
     */
    public final void drawCornerIcons(Canvas canvas, Rect rect) {
        Drawable drawable;

        drawable = leftBottomIcon;
        if (drawable != null) {
            int left = rect.left - padding;
            int top = rect.bottom - drawable.getIntrinsicHeight() +
                    padding;
            int right =
                    rect.left + leftBottomIcon.getIntrinsicWidth() - padding;
            int bottom = rect.bottom + padding;
            leftBottomIcon.setBounds(left, top, right, bottom);
            leftBottomIcon.draw(canvas);
        }

        drawable = rightBottomIcon;
        if (drawable != null) {
            int left = rect.right - drawable.getIntrinsicWidth() +
                    padding;
            int top =
                    rect.bottom - rightBottomIcon.getIntrinsicHeight() +
                            padding;
            int right = rect.right + padding;
            int bottom = rect.bottom + padding;
            rightBottomIcon.setBounds(left, top, right, bottom);
            rightBottomIcon.draw(canvas);
        }

        if (viewRotation == 0) {
            drawable = leftTopIcon;
            if (drawable != null) {
                int left = rect.left - padding;
                int top = rect.top - padding;
                int right =
                        rect.left + drawable.getIntrinsicWidth() - padding;
                int bottom =
                        rect.top + leftTopIcon.getIntrinsicHeight() - padding;
                leftTopIcon.setBounds(left, top, right, bottom);
                leftTopIcon.draw(canvas);
            }

            // The close icon is centred on the top-right corner rather than pushed by padding. A
            // 48 px icon spans 24 px on each side of rect.right and rect.top, the same point
            // onTouchEvent tests.
            drawable = closeRightTopIcon;
            if (drawable != null) {
                int halfWidth = drawable.getIntrinsicWidth() >> 1;
                int halfHeight = closeRightTopIcon.getIntrinsicHeight() >> 1;
                int left = rect.right - halfWidth;
                int top = rect.top - halfHeight;
                int right = rect.right + halfWidth;
                int bottom =
                        rect.top + halfHeight;
                closeRightTopIcon.setBounds(left, top, right, bottom);
                closeRightTopIcon.draw(canvas);
            }
        } else {
            // When rotated, the close icon takes the top-left slot that leftTopIcon uses when
            // unrotated, and its top-left corner sits padding pixels outside the rect. The touch
            // test uses rect.left and rect.top for this case.
            drawable = closeRightTopIcon;
            if (drawable != null) {
                int width = drawable.getIntrinsicWidth();
                int height = closeRightTopIcon.getIntrinsicHeight();
                int left = rect.left - padding;
                int top = rect.top - padding;
                int right =
                        rect.left + closeRightTopIcon.getIntrinsicWidth() - padding;
                int bottom =
                        rect.top + closeRightTopIcon.getIntrinsicHeight() - padding;
                closeRightTopIcon.setBounds(left, top, right, bottom);
                closeRightTopIcon.draw(canvas);
            }

            drawable = rightTopIcon;
            if (drawable != null) {
                int left = rect.right - drawable.getIntrinsicWidth() + padding;
                int top = rect.top - padding;
                int right = rect.right + padding;
                int bottom =
                        rect.top + rightTopIcon.getIntrinsicHeight() - padding;
                rightTopIcon.setBounds(left, top, right, bottom);
                rightTopIcon.draw(canvas);
            }
        }
    }



    /**
     * Only ACTION_DOWN is examined. The selection's close corner is tested first, then
     * trackRect's, and a hit calls onCloseClick and consumes the event. Every other event goes to
     * View.onTouchEvent.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        synchronized (lock) {
            if (event != null && selectedRect != null && closeListener != null) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) (event.getY());
                    Rect targetRect = selectedRect;
                    if (targetRect != null) {
                        // Chooses the same corner that drawCornerIcons uses for the close icon, so
                        // the tap point and the drawn icon match.
                        int centerX = viewRotation == 0 ? targetRect.right : targetRect.left;
                        int centerY = targetRect.top;
                        Log.d("AICanvas", " x: " + x + " y: " + y + " centerX: " + centerX
                                + " centery: " + centerY);
                        Log.d("AICanvas", " clicksize:" + clickSize);
                        if (Math.abs(centerX - x) < clickSize && Math.abs(centerY -
                                y) < clickSize) {
                            closeListener.onCloseClick();
                            return true;
                        }
                    }
                }
            }

            // Tests trackRect, the last drawn position, whenever trackRects holds any entry. It
            // never tests the individual list entries.
            if (event != null && trackRects != null && !trackRects.isEmpty() && closeListener != null) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) (event.getY());
                    int centerX = viewRotation == 0 ? trackRect.right : trackRect.left;
                    int centerY = trackRect.top;
                    if (Math.abs(centerX - x) < clickSize && Math.abs(centerY -
                            y) < clickSize) {
                        closeListener.onCloseClick();
                        return true;
                    }
                }
            }
        }

        return super.onTouchEvent(event);
    }


    public void setOnCloseClickListener(CloseListener mCloseListener) {
        this.closeListener = mCloseListener;
    }

    /**
     * Synchronizes on the view itself, not on lock. At 16 ms per post the view is redrawn about 60
     * times a second while running is true.
     */
    @Override
    public final synchronized void run() {
        invalidate();
        if (running) {
            drawHandler.postDelayed(this, 16);
        }
    }
}
