/*
 * Draws a range-selection bar. An outlined rectangle spans the space between two end handles, each
 * handle is a filled rounded rectangle, and a short vertical grip line sits at the centre of each
 * handle. All sizes are fixed dp values converted to pixels once in initPaints. The bar fills
 * whatever width and height onSizeChanged records, so it has no extent until the view has been
 * measured. The class keeps no selection state and handles no touch events.
 */
package com.calvetec.hohempro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

/**
 * @Description 滑动条
 */
public class RangeSelectView extends View {
    public final Context context;
    public Paint borderPaint, fillPaint, linePaint;
    public float strokeWidth; // 画笔宽度
    /**
     * width and height start at 0 and are filled only by onSizeChanged; onDraw uses them directly
     * for every rectangle.
     */
    public float height, width; // 控件大小
    public float handleWidth; // 手柄宽度
    public float handleHeight; // 手柄高度
    public float lineWidth; // 中间横线宽度
    public float cornerRadius; // 圆角半径

    public RangeSelectView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    /**
     * Only the XML-inflation constructor makes the view focusable; the one-argument constructor
     * leaves the default.
     */
    public RangeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        initPaints();
    }

    public final void initPaints() {
        // Every dimension goes through the same dpToPxFloat helper so it scales with screen
        // density; these run before the paints are built because the paints use strokeWidth and
        // lineWidth.
        cornerRadius = UiAudioHelper.getInstance().dpToPxFloat(getContext(), 4);
        strokeWidth = UiAudioHelper.getInstance().dpToPxFloat(getContext(), 5);
        handleWidth = UiAudioHelper.getInstance().dpToPxFloat(getContext(), 16);
        handleHeight = UiAudioHelper.getInstance().dpToPxFloat(getContext(), 18);
        lineWidth = UiAudioHelper.getInstance().dpToPxFloat(getContext(), 2);

        borderPaint = new Paint();
        borderPaint.setColor(context.getColor(R.color.white));
        // STROKE style outlines the body rectangle; the stroke is centred on the rectangle's
        // edges, so half of strokeWidth lies outside it.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);

        fillPaint = new Paint();
        fillPaint.setColor(context.getColor(R.color.white));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);

        linePaint = new Paint();
        // linePaint's stroke width is lineWidth, but the grip lines are drawn as filled
        // rectangles, so their visible thickness comes from the rectangle coordinates in onDraw.
        linePaint.setColor(context.getColor(R.color.color_downloading));
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // 绘制主体
        RectF rect = new RectF(handleWidth, 0, width - handleWidth, height);
        // The body runs from handleWidth to width - handleWidth, so it starts and ends exactly
        // where the handles begin.
        canvas.drawRect(rect, borderPaint);

        // 绘制两侧滑块
        // 左侧填充
        RectF leftFillRect = new RectF(0, 0, handleWidth, height);
        // Handles are drawn after the body, so their fill covers the part of the body stroke that
        // spills past the shared edges.
        canvas.drawRoundRect(leftFillRect, cornerRadius, cornerRadius, fillPaint);

        // 右侧填充
        RectF rightFillRect = new RectF(width - handleWidth, 0, width, height);
        canvas.drawRoundRect(rightFillRect, cornerRadius, cornerRadius, fillPaint);

        // 绘制竖直线
        // 左边的竖线
        float leftLineX = handleWidth / 2;
        // The grip line is a filled rectangle lineWidth wide and handleHeight tall, centred in the
        // handle; e.g. with handleWidth 32 px, lineWidth 4 px, handleHeight 36 px and a 100 px
        // tall view it spans x 14 to 18 and y 32 to 68.
        RectF leftLineRect = new RectF(leftLineX - lineWidth / 2, height / 2 - handleHeight / 2, leftLineX + lineWidth / 2, height / 2 + handleHeight / 2);
        canvas.drawRect(leftLineRect, linePaint);

        // 右边的竖线
        float rightLineX = width - handleWidth + handleWidth / 2;
        // rightLineX equals width - handleWidth / 2, the centre of the right handle, so this line
        // mirrors the left one.
        RectF rightLineRect = new RectF(rightLineX - lineWidth / 2, height / 2 - handleHeight / 2, rightLineX + lineWidth / 2, height / 2 + handleHeight / 2);
        canvas.drawRect(rightLineRect, linePaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // getWidth and getHeight match w and h at this point and are kept as floats for the
        // drawing arithmetic.
        width = getWidth();
        height = getHeight();
    }
}
