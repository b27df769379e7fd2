/*
 * Rounded, pill-shaped download progress bar. onSizeChanged records the size. onDraw fills the
 * bar, covers the part beyond the current progress with the progress paint and strokes an outline;
 * from 98 up it repaints the whole bar filled. progress is read only in onDraw, so a redraw must
 * be requested after changing it.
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

public class ProgressView extends View {
    /**
     * Both stay zero until the first onSizeChanged.
     */
    public float viewWidth;
    public float viewHeight;
    /**
     * Set to the screen density here, then replaced by 2 dp in initPaints.
     */
    public float strokeWidth = getContext().getResources().getDisplayMetrics().density;
    public float cornerRadius;

    public int progress = 0;
    public final Context context;

    public Paint outlinePaint;
    public Paint backgroundPaint;
    public Paint progressPaint;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Only the XML constructor makes the view focusable.
        setFocusable(true);
        setFocusableInTouchMode(true);
        initPaints();
    }

    public ProgressView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public final void initPaints() {
        // Stroke of 2 dp and corner radius of 19 dp; at a density of 3 these are 6 px and 57 px.
        strokeWidth = UiAudioHelper.getInstance().dpToPxFloat(getContext(), 2f);
        cornerRadius = UiAudioHelper.getInstance().dpToPxFloat(getContext(), 19f);
        outlinePaint = new Paint();
        outlinePaint.setColor(context.getColor(R.color.color_downloading));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(strokeWidth);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setDither(true);
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(context.getColor(R.color.color_downloading));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeJoin(Paint.Join.ROUND);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeJoin(Paint.Join.ROUND);


        progressPaint = new Paint();
        // Black paints the part not yet reached, while the outline and the fill share the
        // downloading color.
        progressPaint.setColor(context.getColor(R.color.black));
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        float margin = UiAudioHelper.getInstance().dpToPxFloat(getContext(), 1);
        RectF rectFh = new RectF(margin, margin, viewWidth - margin - cornerRadius, viewHeight - margin);
        canvas.drawRoundRect(rectFh, cornerRadius, cornerRadius, backgroundPaint);
        
        canvas.drawRect(new RectF(margin + cornerRadius, margin, viewWidth - margin - cornerRadius, viewHeight - margin), backgroundPaint);

        // 已下载部分之后的区域用进度画笔覆盖
        float endX = progress * 1.0f / 100 * (viewWidth - cornerRadius * 2 - 2 * margin) + (margin + cornerRadius);
        // The corner radii differ here: radius + margin across and only margin down.
        canvas.drawRoundRect(new RectF(endX, margin, viewWidth - margin - cornerRadius, viewHeight - margin), cornerRadius + margin, margin, progressPaint);
        canvas.drawRoundRect(new RectF(margin, margin, viewWidth - margin, viewHeight - margin), cornerRadius, cornerRadius, outlinePaint);
        // At 98 or more the filled outline shape is drawn over everything, hiding the black
        // remainder.
        if (progress >= 98) {
            canvas.drawRoundRect(new RectF(margin, margin, viewWidth - margin, viewHeight - margin), cornerRadius, cornerRadius, backgroundPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
