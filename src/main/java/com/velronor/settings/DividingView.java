/*
 * Draws a horizontal scale that the user drags to pick a value from minValue to maxValue in steps
 * of stepValue, with the chosen value's tick placed at the view's centre. Each step spans four
 * tickSpacing units: a labelled long tick followed by short, medium and short ticks. The whole
 * scale is shifted by translateX, which runs from +maxTranslate (minValue centred) to
 * -maxTranslate (maxValue centred). Touch release, setValue, setRange and the step methods derive
 * the shift from the index as maxTranslate - index * 4 * tickSpacing. The ProgressListener hears
 * about changes from the step methods and on finger release only.
 */
package com.velronor.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.velronor.remote.R;

import androidx.core.math.MathUtils;

import app.settings.ui.ProgressListener;

import com.calvetec.hohempro.baselib.utils.MediaFileUtils;

import java.text.DecimalFormat;

public class DividingView extends View {

    public final float textSize;
    public final float dp1;

    public float strokeWidth;

    public float longTickLength;
    public float mediumTickLength;
    public float shortTickLength;

    public float tickSpacing;
    public final Paint paint;

    /**
     * Index of the step at the centre: 0 for minValue, up to stepCount for maxValue.
     */
    public int currentIndex = 0;
    public float minValue;
    public float maxValue;
    public float stepValue;
    public float currentValue = 0f;
    /**
     * Half the scale's full length, stepCount * 4 * tickSpacing / 2; translateX is kept between
     * minus and plus this value.
     */
    public float maxTranslate;
    public int stepCount;

    /**
     * Horizontal shift of the scale. At 0 the middle of the range is centred, which is value 0 for
     * the default range of -3 to 3.
     */
    public float translateX = 0;

    public float lastTouchX;

    public ProgressListener listener;

    /**
     * Labels show up to two decimals with no trailing zeros (2.5, 1, -0.25), and the decimal
     * separator follows the default locale.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("###.##");
    /**
     * Scales every tick dimension. Field initialisers run before the constructor body, so the
     * constructor already sees the value 1.
     */
    public float divideMarginRatio = 1f;

    public DividingView(Context context) {
        this(context, null, 0);
    }

    public DividingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.textSize = getResources().getDimension(R.dimen.text_size_12sp);
        this.dp1 = getResources().getDimension(R.dimen.dp_1);

        this.strokeWidth = dp1 * 2 * this.divideMarginRatio;

        this.longTickLength = dp1 * 8 * this.divideMarginRatio;
        this.mediumTickLength = dp1 * 6 * this.divideMarginRatio;
        this.shortTickLength = dp1 * 3 * this.divideMarginRatio;
        this.tickSpacing = dp1 * 10 * this.divideMarginRatio;

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(this.textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(this.strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        // The default range of -3 to 3 in steps of 0.5 gives 12 steps; with translateX at 0, value
        // 0 (index 6) sits at the centre.
        this.stepValue = 0.5f;
        this.minValue = -3f;
        this.maxValue = 3f;

        // 计算总范围
        calcRange();
    }

    /**
     * Moves one step down through setValue, which recentres the scale. A step that would pass
     * minValue is refused rather than clamped, and the listener is told only when stepValue is
     * positive.
     */
    public final void stepDecrease() {
        MediaFileUtils.logDebug("DividingView", "stepDecrease: value = " + this.currentValue);
        if (this.currentValue > this.minValue) {
            float targetValue = this.currentValue - stepValue;
            if (targetValue < this.minValue) {
                return;
            }
            setValue(targetValue);
            if (this.listener != null && this.stepValue > 0f) {
                MediaFileUtils.logDebug("DividingView", "stepDecrease: index = " + this.currentIndex + ", value = " + this.currentValue);
                this.listener.onProgressChanged(this.currentValue, this.currentIndex);
            }
        }
    }

    /**
     * Works like stepDecrease but upward. A step past maxValue is refused: in a 0 to 1 range with
     * step 0.4, nothing happens at 0.8 because 1.2 would exceed the maximum.
     */
    public final void stepIncrease() {
        MediaFileUtils.logDebug("DividingView", "stepIncrease: value = " + this.currentValue);
        if (this.currentValue < this.maxValue) {
            float targetValue = this.currentValue + stepValue;
            if (targetValue > this.maxValue) {
                return;
            }
            setValue(targetValue);
            if (this.listener != null && this.stepValue > 0f) {
                Log.d("DividingView", "stepIncrease: " + this.currentIndex + ", " + this.currentValue);
                this.listener.onProgressChanged(this.currentValue, this.currentIndex);
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // From finger down to finger up, the parent is asked not to intercept, so a scrolling
        // container does not take over horizontal drags of the scale.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }


        return super.dispatchTouchEvent(event);
    }

    public final void calcRange() {
        // The step count is truncated, so 0 to 1 in steps of 0.3 gives 3 steps and the scale ends
        // at 0.9. With the default 12 steps and 10 dp spacing, maxTranslate is 12 * 10 * 4 / 2 =
        // 240 dp.
        this.stepCount = (int) ((maxValue - minValue) / stepValue);
        this.maxTranslate = (this.stepCount * this.tickSpacing * 4f) / 2f;
    }

    public final void setRange(float minValue, float maxValue, float stepValue) {
        // The current value is reset to 0 clamped into the new range: a range of 1 to 5 gives 1,
        // and -5 to -2 gives -2. The listener is not called.
        float targetValue = MathUtils.clamp(0f, minValue, maxValue);
        boolean changed = minValue != this.minValue || maxValue != this.maxValue || stepValue != this.stepValue || targetValue != this.currentValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepValue = stepValue;
        this.currentValue = targetValue;
        this.currentIndex = (int) ((targetValue - this.minValue) / this.stepValue + 0.5f);
        calcRange();
        int targetTranslate = (int) (maxTranslate - (this.currentIndex * 4) * this.tickSpacing);
        if (targetTranslate != translateX || changed) {
            translateX = targetTranslate;
            invalidate();
        }
    }

    public void setValueByPosition(int index) {
        // Index 4 in the default range gives -3 + 0.5 * 4 = -1. Only the value and the index
        // change; translateX and the listener are left alone.
        this.currentValue = this.minValue + this.stepValue * index;
        this.currentIndex = index;
        invalidate();
    }

    public void setDivideMarginRatio(float ratio) {
        // The metrics are rebuilt only on a real change. requestLayout is needed because onMeasure
        // sizes the view from tickSpacing.
        if (ratio != this.divideMarginRatio) {
            this.divideMarginRatio = ratio;
            this.strokeWidth = this.dp1 * 2 * this.divideMarginRatio;
            this.longTickLength = this.dp1 * 8 * this.divideMarginRatio;
            this.mediumTickLength = this.dp1 * 6 * this.divideMarginRatio;
            this.shortTickLength = this.dp1 * 3 * this.divideMarginRatio;
            this.tickSpacing = this.dp1 * 10 * this.divideMarginRatio;

            this.paint.setStrokeWidth(this.strokeWidth);
            // The limits and the position of the current tick scale with the spacing.
            calcRange();
            translateX = (int) (maxTranslate - (this.currentIndex * 4) * this.tickSpacing);
            requestLayout();
            invalidate();
        }
    }

    /**
     * Fades ticks by their distance from the centre in spacing units: under 1 gives alpha 255,
     * under 2 gives 216, under 3 gives 191, under 4 gives 165, and anything further gives 127. A
     * disabled view draws everything at 165. The paint is shared, so this runs before each line is
     * drawn.
     */
    public final void updateTickAlpha(float zeroTranslate, float targetTranslate, float spacing) {
        if (!isEnabled()) {
            paint.setAlpha((int) (255 * 0.65f));
        } else {
            float range = targetTranslate - zeroTranslate;
            if (Math.abs(range) < spacing) {
                paint.setAlpha(255);
            } else if (Math.abs(range) < spacing * 2) {
                paint.setAlpha((int) (255 * 0.85f));
            } else if (Math.abs(range) < spacing * 3) {
                paint.setAlpha((int) (255 * 0.75f));
            } else if (Math.abs(range) < spacing * 4) {
                paint.setAlpha((int) (255 * 0.65f));
            } else {
                paint.setAlpha((int) (255 * 0.5f));
            }
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // 坐标系中的0点在控件中心，根据偏移量计算坐标系0点的实际坐标
        float zeroTranslateX = (width >> 1) - maxTranslate + translateX;

        float bottom = height;
        // zeroTranslateX starts at the minValue tick and moves along the scale. Labels have their
        // baseline textSize above the top of the long tick.
        float top = bottom - longTickLength - textSize;
        // A group that starts up to four spacings left of the view can still have minor ticks
        // inside it, hence the widened window.
        float leftMax = -tickSpacing * 4f;
        float rightMax = width + tickSpacing * 4f;
        // Walks stepCount + 1 labelled ticks from minValue to maxValue; groups outside the window
        // are skipped by advancing four spacings without drawing.
        for (int i = 0; i < stepCount + 1; i++) {
            if (zeroTranslateX > leftMax && zeroTranslateX < rightMax) {
                // 绘制带数值的长刻度
                updateTickAlpha((width >> 1), zeroTranslateX, tickSpacing);
                String text = this.decimalFormat.format(this.minValue + this.stepValue * i);
                canvas.drawLine(zeroTranslateX, bottom - strokeWidth, zeroTranslateX, bottom - longTickLength, paint);
                canvas.drawText(text, zeroTranslateX, top, paint);
                zeroTranslateX += tickSpacing;
                if (i < stepCount) {
                    updateTickAlpha((width >> 1), zeroTranslateX, tickSpacing);
                    canvas.drawLine(zeroTranslateX, bottom - strokeWidth, zeroTranslateX, bottom - shortTickLength, paint);
                    zeroTranslateX += tickSpacing;
                    updateTickAlpha((width >> 1), zeroTranslateX, tickSpacing);
                    canvas.drawLine(zeroTranslateX, bottom - strokeWidth, zeroTranslateX, bottom - mediumTickLength, paint);
                    zeroTranslateX += tickSpacing;
                    updateTickAlpha((width >> 1), zeroTranslateX, tickSpacing);
                    canvas.drawLine(zeroTranslateX, bottom - strokeWidth, zeroTranslateX, bottom - shortTickLength, paint);
                    zeroTranslateX += tickSpacing;
                }

            } else {
                zeroTranslateX += tickSpacing * 4;
            }

        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is six spacings wide and spacing + label + long tick tall (60 dp wide at
        // ratio 1). EXACTLY takes the parent's size, AT_MOST caps the wanted size, and UNSPECIFIED
        // keeps it.
        int width = (int) (tickSpacing * 6);
        int height = (int) (tickSpacing + textSize + longTickLength);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }

        setMeasuredDimension(width, height);
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            default:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                // Recomputes the centred index from the current shift, so the first move's haptic
                // check compares against where the scale actually is.
                this.currentIndex = (int) ((maxTranslate - translateX) / (tickSpacing * 4f) + 0.5);
                break;
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float dx = x - lastTouchX;

                // Dragging right raises translateX, which moves lower values toward the centre;
                // the clamp stops the scale at either end.
                translateX += dx;
                if (translateX < -maxTranslate) {
                    translateX = -maxTranslate;
                } else if (translateX > maxTranslate) {
                    translateX = maxTranslate;
                }
                lastTouchX = x;
                int index = (int) ((maxTranslate - translateX) / (tickSpacing * 4f) + 0.5);
                if (index != this.currentIndex) {
                    // Haptic feedback fires once for each step crossed; the listener is not called
                    // while dragging.
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    this.currentIndex = index;
                }
                invalidate();
            }
            break;
            case MotionEvent.ACTION_UP: {
                float x = event.getX();
                float dx = x - lastTouchX;
                translateX += dx;
                if (translateX < -maxTranslate) {
                    translateX = -maxTranslate;
                } else if (translateX > maxTranslate) {
                    translateX = maxTranslate;
                }
                int middleX = getWidth() >> 1;
                float rangeDistance = maxTranslate - translateX;

                // 吸附到最近的刻度
                int index = (int) (rangeDistance / (tickSpacing * 4) + 0.5);

                // Example with 10 px spacing and maxTranslate 240: a release at translateX 25
                // gives (240 - 25) / 40 + 0.5 = 5.875, so index 5, a snapped shift of 40 and value
                // -3 + 0.5 * 5 = -0.5.
                int targetTranslate = (int) (maxTranslate - (index * 4) * tickSpacing);
                Log.d("DividingView", "onTouchEvent: " + translateX);
                Log.d("DividingView", "onTouchEvent: " + ((middleX - maxTranslate) + translateX) + ", " + rangeDistance + ", " + targetTranslate + ", index = " + index);

                if (this.currentIndex != index) {
                    this.currentIndex = index;
                }

                float value = this.minValue + this.stepValue * index;
                // The listener fires only when the snapped value differs, so a drag that returns
                // to the same step reports nothing.
                if (this.currentValue != value) {
                    this.currentValue = value;
                    if (this.listener != null) {
                        this.listener.onProgressChanged(this.currentValue, this.currentIndex);
                    }
                }

                if (targetTranslate != translateX) {
                    translateX = targetTranslate;
                    invalidate();
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public void setDividingViewListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void setValue(float value) {
        // The value is clamped, and its index is rounded to the nearest step. For example, 1.3 in
        // the default range gives (1.3 + 3) / 0.5 + 0.5 = 9.1, so index 9, but currentValue stays
        // 1.3 rather than 1.5. No listener call is made.
        value = MathUtils.clamp(value, this.minValue, this.maxValue);
        this.currentValue = value;
        this.currentIndex = (int) ((this.currentValue - this.minValue) / this.stepValue + 0.5f);
        int targetTranslate = (int) (maxTranslate - (this.currentIndex * 4) * this.tickSpacing);
        if (targetTranslate != translateX) {
            translateX = targetTranslate;
            MediaFileUtils.logDebug("DividingView", "setValue: value = " + value + ", translateX = " + translateX + ", isShown = " + isShown());
            invalidate();
        }
    }
}
