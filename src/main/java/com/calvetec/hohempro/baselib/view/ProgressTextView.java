package com.calvetec.hohempro.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text label that is also a horizontal progress bar: the filled part (progress of maxProgress) is
 * drawn in progressBgColor with progressTextColor text, the rest in bgColor with textColor text.
 */
public class ProgressTextView extends AppCompatTextView {
    public int maxProgress = 100;
    public int progress;
    public int bgColor;
    public int progressBgColor;
    public int textColor;
    public int progressTextColor;
    public boolean drawBorder;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    /** Corner radii in Path.addRoundRect order (x, y per corner: top-left, top-right, bottom-right, bottom-left). */
    public final float[] radii = new float[8];
    public final Path path = new Path();

    public ProgressTextView(Context context) {
        super(context);
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
        invalidate();
    }

    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float filled = maxProgress > 0 ? width * (float) progress / maxProgress : 0f;

        rect.set(0, 0, width, height);
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setColor(progressBgColor);
        canvas.drawRect(0, 0, filled, height, paint);

        CharSequence text = getText();
        if (text != null && text.length() > 0) {
            Paint textPaint = new Paint(getPaint());
            String label = text.toString();
            float x = (width - textPaint.measureText(label)) / 2f;
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float y = height / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.save();
            canvas.clipRect(filled, 0, width, height);
            textPaint.setColor(textColor);
            canvas.drawText(label, x, y, textPaint);
            canvas.restore();
            canvas.save();
            canvas.clipRect(0, 0, filled, height);
            textPaint.setColor(progressTextColor);
            canvas.drawText(label, x, y, textPaint);
            canvas.restore();
        }
        canvas.restore();

        if (drawBorder) {
            float stroke = getResources().getDisplayMetrics().density;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(progressBgColor);
            rect.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2);
            path.reset();
            path.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
    }
}
