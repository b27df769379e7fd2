/*
 * Draws a yellow-lined focus box with an optional exposure slider along the right edge, and turns
 * vertical drags on the slider's sun icon into exposure steps. onDraw places the sun from progress
 * within [minProgress, maxProgress] and stores its centre in center. onTouchEvent then hit-tests
 * against that centre, so the sun must be drawn once before it can be grabbed. Progress changes,
 * whether by drag or by setProgress, are reported to the listener, which is cast to
 * CameraActivityKt and so must be one.
 */
package com.calvetec.camera2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.calvetec.camera2.R;

import ble.BleEventListener;
import app.camera.Logger2;

@SuppressWarnings("unused")
public class HFocusView extends View {
    public BleEventListener listener;
    public Drawable focusBox;//对焦框
    public Drawable sunIcon;//调整曝光的太阳
    public final Paint paint;//画线的画笔
    /**
     * 0 means idle; ACTION_DOWN on the sun sets 1, and MOVE or UP only act while it is 1 or 2.
     */
    public int touchState = 0;
    public int progress = 50;//默认middle
    public int minProgress = 0;
    public int maxProgress = 100;
    /**
     * Written in onDraw from the sun's bounds and read by onTouchEvent for hit-testing; it stays
     * (0,0) until exposure is supported and drawn.
     */
    public final Point center = new Point(0, 0);//曝光调整框的中心点
    public final int lineWidth = getResources().getDimensionPixelSize(R.dimen.dp_2);
    public boolean supportExposure = false;

    /**
     * Anchor for drag steps, reset on ACTION_DOWN and after each progress step.
     */
    public final Point touchPoint = new Point();//点击时候的坐标
    /**
     * Half-side of the square hit area around center, not a circle radius.
     */
    public final int touchRadius = getResources().getDimensionPixelSize(R.dimen.dp_40);

    public HFocusView(Context context) {
        this(context, null);
    }

    public HFocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (focusBox == null) {
            focusBox = getResources().getDrawable(R.drawable.ic_camera_focus_box_self, null);
        }

        if (sunIcon == null) {
            sunIcon = getResources().getDrawable(R.drawable.ic_camera_focus_wb_sun2, null);
        }

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FFF100"));
        paint.setStrokeWidth(lineWidth);
    }

    /** Width of the progress range, maxProgress - minProgress. */
    public int getProgressRange() {
        return maxProgress - minProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }


    public int getMinProgress() {
        return minProgress;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth(), height = getHeight();
        int sunIconH = 0, sunIconR = 0, sunIconCentY = 0, sunIconLX = 0;
        if (null != sunIcon) {
            // The icon width doubles as its height and as the inset of the focus box; all stay 0
            // when there is no icon.
            sunIconH = sunIcon.getIntrinsicWidth();
            sunIconR = sunIconH >> 1;
        }

        //曝光调整太阳图标
        if (null != sunIcon && supportExposure) {
            // Fraction of the range covered, e.g. progress 50 in 0..100 gives 0.5.
            final float avg = ((float) (progress - minProgress) / (maxProgress - minProgress));
            // Height 400 and avg 0.5 give a sun centre at y=200; higher progress moves the sun
            // down.
            sunIconCentY = (int) (height * avg);
            // Keeps the whole icon on screen: with a 60px icon (radius 30) and height 400 the
            // centre is held in [30, 370].
            if (sunIconCentY < sunIconR) {
                sunIconCentY = sunIconR;
            } else if (sunIconCentY > height - sunIconR) {
                sunIconCentY = height - sunIconR;
            }

            sunIconLX = width - (sunIconH >> 1);
            // The track is drawn in two pieces, above and below the icon, and each piece only when
            // it has positive length.
            if (sunIconR < sunIconCentY - sunIconR) {
                canvas.drawLine(sunIconLX, sunIconR, sunIconLX, sunIconCentY - sunIconR, this.paint);
            }
            if (sunIconCentY + sunIconR < height - sunIconR) {
                canvas.drawLine(sunIconLX, sunIconCentY + sunIconR, sunIconLX, height - sunIconR, this.paint);
            }

            // Inset by lineWidth on every side so the icon sits inside its slot.
            sunIcon.setBounds(width - sunIconH + lineWidth, sunIconCentY - sunIconR + lineWidth, width - (lineWidth), sunIconCentY + sunIconR - (lineWidth));
            //the center
            center.set((sunIcon.getBounds().left + sunIcon.getBounds().right) >> 1, (sunIcon.getBounds().top + sunIcon.getBounds().bottom) >> 1);
            sunIcon.draw(canvas);
        }

        //对焦框，边距为太阳图标的宽度
        if (null != focusBox) {
            // Inset on all four sides by the icon width, leaving room for the slider; with no icon
            // it fills the view.
            focusBox.setBounds(sunIconH, sunIconH, width - sunIconH, height - sunIconH);
            focusBox.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getVisibility() != VISIBLE) {
            return super.onTouchEvent(event);
        }
        if (!supportExposure) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // The touch must land within touchRadius of the sun centre on both axes to start a
            // drag.
            if (Math.abs(x - center.x) < touchRadius && Math.abs(y - center.y) < touchRadius) {
                touchPoint.set(x, y);
                touchState = 1;//drag
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchState == 1 || touchState == 2) {
                final int x = (int) event.getX(), y = (int) event.getY();
                // One MOVE event changes progress by at most one step, however far the finger
                // went; a move of lineWidth or less in either direction does nothing.
                if (y - touchPoint.y > lineWidth) {
                    if (progress < maxProgress) {
                        progress++;
                        // Re-anchoring here means the next step needs another lineWidth of travel
                        // from this point.
                        touchPoint.set(x, y);
                        //callback
                        if (null != listener) {
                            ((CameraActivityKt) listener).onExposureProgressChanged(this, progress, true);
                        }
                        invalidate();
                    }
                } else if (y - touchPoint.y < -lineWidth) {
                    if (progress > minProgress) {
                        progress--;
                        touchPoint.set(x, y);
                        //callback
                        if (null != listener) {
                            ((CameraActivityKt) listener).onExposureProgressChanged(this, progress, true);
                        }
                        invalidate();
                    }
                }
                // Drag moves are consumed even when progress is already at a limit.
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (touchState == 1 || touchState == 2) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Ends the drag so later MOVE events are ignored until a new ACTION_DOWN on the
                // sun.
                touchState = 0;
                return true;
            }
        }
        return super.onTouchEvent(event);
    }


    public void setLock(boolean lock) {

    }

    /**
     * Neither bound setter redraws, so the sun only moves on the next invalidation.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    public void setOnHFocusViewListener(BleEventListener listener) {
        this.listener = listener;
    }

    /**
     * Not clamped to [minProgress, maxProgress]; onDraw only clamps the drawn position.
     * postInvalidate lets this be called off the UI thread.
     */
    public void setProgress(int progress) {
        synchronized (Logger2.class) {
        }
        this.progress = progress;
        if (null != listener) {
            ((CameraActivityKt) listener).onExposureProgressChanged(this, progress, false);
        }
        postInvalidate();
    }

    /**
     * While false, the slider is not drawn and touches go to the default View handling.
     */
    public void setSupportExposure(boolean b) {
        supportExposure = b;
    }
}
