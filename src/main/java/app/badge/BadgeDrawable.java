/*
 * Draws a shaped badge with optional centered text and shifts it sideways so it stays within
 * anchorBounds. computeHorizontalOffset works out that shift. draw applies it as a canvas
 * translation, and onBoundsChange passes its negation to createShapeDrawable, so the triangular
 * edge moves back by the same amount, clamped to the badge width. Text measuring and paint setup
 * go through the a0_2 helper, whose TextPaint sets both the intrinsic size and the drawn text.
 */
package app.badge;

import text.appearance.TextAppearance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import androidx.appcompat.widget.w2_2;

import com.google.android.material.internal.a0_2;
import com.google.android.material.internal.y_2;
import com.google.android.material.internal.z_2;

import shape.OffsetEdge;
import shape.ShapeModelBuilder;
import shape.ShapeableDrawable;
import shape.TriangleEdge;

public final class BadgeDrawable extends ShapeableDrawable implements z_2 {
    public float scaleX;
    public float scaleY;
    public int horizontalPadding;
    public int minWidth;
    public int minHeight;
    public int cornerSize;
    public int startOffset;
    public int endOffset;
    public float alpha;
    public float labelOpacity;
    public final Rect anchorBounds;
    public CharSequence text;
    public final Context context;
    public final Paint.FontMetrics fontMetrics;
    public final a0_2 textHelper;
    public final w2_2 viewListener;

    public BadgeDrawable(Context context, int i) {
        super(context, null, 0, i);
        this.fontMetrics = new Paint.FontMetrics();
        a0_2 textHelper = new a0_2(this);
        this.textHelper = textHelper;
        this.viewListener = new w2_2(this, 2);
        this.anchorBounds = new Rect();
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 0.5f;
        this.labelOpacity = 1.0f;
        this.context = context;
        TextPaint textPaint = (TextPaint) textHelper.a;
        textPaint.density = context.getResources().getDisplayMetrics().density;
        // Center alignment makes the x given to drawText the middle of the text, so draw can pass
        // rect.centerX() directly.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The save/restore pair keeps the scale and translate to this badge, so later drawing on
        // the same canvas is not shifted.
        canvas.save();
        float offset = computeHorizontalOffset();
        float f = this.scaleX;
        float f2 = this.scaleY;
        // The vertical shift is -(sqrt(2)*cornerSize - cornerSize), which moves the badge up by
        // about 0.414 times cornerSize; for cornerSize 10 it is about -4.14 px.
        float f4 = (float) (-(Math.sqrt(2.0d) * ((double) this.cornerSize) - ((double) this.cornerSize)));
        // Scaling pivots on the horizontal center of the bounds and on a point alpha of the way
        // down; with the default alpha 0.5 this is the exact center, and scale factors of 1 leave
        // the canvas unchanged.
        canvas.scale(f, f2, (getBounds().width() * 0.5f) + getBounds().left, (getBounds().height() * this.alpha) + getBounds().top);
        canvas.translate(offset, f4);
        super.draw(canvas);
        if (this.text != null) {
            Rect rect = getBounds();
            TextPaint textPaint = (TextPaint) this.textHelper.a;
            textPaint.getFontMetrics(this.fontMetrics);
            // Subtracting the mean of ascent (negative) and descent (positive) from the center
            // puts the text's vertical middle on rect.centerY(); for example, centerY 20, ascent
            // -12 and descent 4 give a baseline of 20 - (-4) = 24.
            int centerY = (int) (((float) rect.centerY()) - ((this.fontMetrics.descent + this.fontMetrics.ascent) / 2.0f));
            TextAppearance textAppearance = (TextAppearance) this.textHelper.d;
            // Without a text appearance the paint is used as it is, so labelOpacity is not applied
            // in that case.
            if (textAppearance != null) {
                textPaint.drawableState = getState();
                textAppearance.updateDrawState(this.context, textPaint, (y_2) this.textHelper.b);
                // labelOpacity in 0..1 maps to a paint alpha of 0..255, so 1.0 gives 255.
                textPaint.setAlpha((int) (this.labelOpacity * 255.0f));
            }
            canvas.drawText(this.text, 0, this.text.length(), (float) rect.centerX(), (float) centerY, textPaint);
        }
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        // Height is the text size or minHeight, whichever is larger, whether or not any text is
        // set.
        return (int) Math.max(((TextPaint) this.textHelper.a).getTextSize(), (float) this.minHeight);
    }

    @Override
    public final int getIntrinsicWidth() {
        float i;
        // Width is the measured text width plus horizontalPadding on both sides, and at least
        // minWidth; with no text only the padding counts, so padding 4 and minWidth 16 give 16.
        float f = (float) (this.horizontalPadding * 2);
        if (this.text == null) {
            i = 0.0f;
        } else {
            i = this.textHelper.a(this.text.toString());
        }
        return (int) Math.max(i + f, (float) this.minWidth);
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        // Every bounds change rebuilds the shape model, so the edge offset follows the badge's new
        // position relative to anchorBounds.
        super.onBoundsChange(rect);
        ShapeModelBuilder builder = this.drawableState.shapeModel.toBuilder();
        builder.edge = createShapeDrawable();
        setShapeAppearanceModel(builder.build());
    }

    /**
     * Returns the horizontal shift after endOffset and startOffset are applied. If the adjusted
     * right gap to anchorBounds is negative, the badge moves left by that overflow; if the
     * adjusted left gap is positive, it moves right; otherwise the shift is 0. The right case is
     * checked first. Example: anchor right 100, bounds right 110 and both offsets 0 give -10.
     */
    public final float computeHorizontalOffset() {
        Rect rect;
        int i;
        if (this.anchorBounds.right - getBounds().right - this.endOffset - this.startOffset < 0) {
            rect = this.anchorBounds;
            i = rect.right - getBounds().right;
            return (float) (i - this.endOffset - this.startOffset);
        } else if (this.anchorBounds.left - getBounds().left - this.endOffset + this.startOffset <= 0) {
            return 0.0f;
        } else {
            rect = this.anchorBounds;
            i = rect.left - getBounds().left;
            return (float) (i - this.endOffset + this.startOffset);
        }
    }

    public final OffsetEdge createShapeDrawable() {
        float f = -computeHorizontalOffset();
        // Half of the bounds width minus the triangle base (sqrt(2)*cornerSize) is the farthest
        // the edge may move; width 40 and cornerSize 10 give (40 - 14.14) / 2 ≈ 12.93.
        float width = (float) (getBounds().width() - ((double) (Math.sqrt(2.0d) * ((double) this.cornerSize)))) / 2.0f;
        // The negated badge shift is clamped to ±width, so the edge moves opposite to the badge,
        // but never by more than that limit.
        return new OffsetEdge(new TriangleEdge(this.cornerSize), Math.min(Math.max(f, -width), width));
    }
}
