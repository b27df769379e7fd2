package com.calvetec.hohempro.baselib.view.happybubble.landscape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * RelativeLayout drawn as a speech bubble: a rounded box with a triangular arrow on one side. The
 * arrow sits in the middle of its side, at the offset given by setXOffset / setYOffset, or points
 * at the centre of the view passed to setArrowTo / update.
 */
public class BubbleRelativeLayout extends RelativeLayout implements BubbleStyle {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private ArrowDirection direction = ArrowDirection.Left;
    private View arrowTarget;
    private float arrowWidth;
    private float arrowHeight;
    private float cornerRadius;
    private float xOffset = -1f;
    private float yOffset = -1f;
    private final int[] location = new int[2];
    private final int[] targetLocation = new int[2];

    public BubbleRelativeLayout(Context context) {
        this(context, null);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        arrowWidth = dp(16);
        arrowHeight = dp(8);
        cornerRadius = dp(8);
        applyArrowPadding();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setArrowDirection(ArrowDirection direction) {
        this.direction = direction == null ? ArrowDirection.None : direction;
        applyArrowPadding();
        invalidate();
    }

    public ArrowDirection getArrowDirection() {
        return direction;
    }

    /** Points the arrow at the centre of target; null puts it back in the middle of its side. */
    public void setArrowTo(View target) {
        arrowTarget = target;
        invalidate();
    }

    public void setArrowWidth(float width) {
        arrowWidth = width;
        invalidate();
    }

    public void setArrowHeight(float height) {
        arrowHeight = height;
        applyArrowPadding();
        invalidate();
    }

    /** Distance of the arrow's centre from the left edge (arrow on the top or bottom side). */
    public void setXOffset(float offset) {
        xOffset = offset;
        invalidate();
    }

    /** Distance of the arrow's centre from the top edge (arrow on the left or right side). */
    public void setYOffset(float offset) {
        yOffset = offset;
        invalidate();
    }

    /** Points the arrow at target and redraws. */
    public void update(View target) {
        setArrowTo(target);
        requestLayout();
    }

    private void applyArrowPadding() {
        int h = (int) arrowHeight;
        int base = (int) dp(8);
        setPadding(base + (direction == ArrowDirection.Left ? h : 0),
                base + (direction == ArrowDirection.Up ? h : 0),
                base + (direction == ArrowDirection.Right ? h : 0),
                base + (direction == ArrowDirection.Down ? h : 0));
    }

    private float arrowCenter(boolean horizontalSide) {
        float length = horizontalSide ? getWidth() : getHeight();
        float center = length / 2f;
        if (arrowTarget != null) {
            getLocationOnScreen(location);
            arrowTarget.getLocationOnScreen(targetLocation);
            center = horizontalSide
                    ? targetLocation[0] + arrowTarget.getWidth() / 2f - location[0]
                    : targetLocation[1] + arrowTarget.getHeight() / 2f - location[1];
        } else if (horizontalSide && xOffset >= 0) {
            center = xOffset;
        } else if (!horizontalSide && yOffset >= 0) {
            center = yOffset;
        }
        float min = cornerRadius + arrowWidth / 2f;
        return Math.max(min, Math.min(length - min, center));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        box.set(direction == ArrowDirection.Left ? arrowHeight : 0,
                direction == ArrowDirection.Up ? arrowHeight : 0,
                w - (direction == ArrowDirection.Right ? arrowHeight : 0),
                h - (direction == ArrowDirection.Down ? arrowHeight : 0));
        path.reset();
        path.addRoundRect(box, cornerRadius, cornerRadius, Path.Direction.CW);
        float half = arrowWidth / 2f;
        switch (direction) {
            case Left: {
                float c = arrowCenter(false);
                path.moveTo(box.left, c - half);
                path.lineTo(0, c);
                path.lineTo(box.left, c + half);
                path.close();
                break;
            }
            case Right: {
                float c = arrowCenter(false);
                path.moveTo(box.right, c - half);
                path.lineTo(w, c);
                path.lineTo(box.right, c + half);
                path.close();
                break;
            }
            case Up: {
                float c = arrowCenter(true);
                path.moveTo(c - half, box.top);
                path.lineTo(c, 0);
                path.lineTo(c + half, box.top);
                path.close();
                break;
            }
            case Down: {
                float c = arrowCenter(true);
                path.moveTo(c - half, box.bottom);
                path.lineTo(c, h);
                path.lineTo(c + half, box.bottom);
                path.close();
                break;
            }
            default:
                break;
        }
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
