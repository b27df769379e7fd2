/*
 * Wraps another callback for applyFontToPaint. y styles the wrapped TextPaint with the delivered
 * typeface, then passes the typeface and flag on unchanged. x passes the reason on and leaves the
 * paint as it was.
 */
package text.appearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.gms.internal.measurement.x4;

/**
 * A {@link x4} implementation that is invoked when a {@link TextAppearance}'s {@link Typeface}
 * has been asynchronously updated.
 */
public final class TextAppearanceFontCallback extends x4 {
    public final TextAppearance textAppearance;
    public final Context context;
    public final TextPaint paint;
    public final x4 fallbackCallback;

    public TextAppearanceFontCallback(
            TextAppearance textAppearance,
            Context context,
            TextPaint paint,
            x4 callback) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = paint;
        this.fallbackCallback = callback;
    }

    @Override
    public void x(int reason) {
        fallbackCallback.x(reason);
    }

    @Override
    public void y(Typeface typeface, boolean fontResolvedSynchronously) {
        // The paint is updated first, so by the time fallbackCallback runs, the paint already has
        // the new typeface.
        textAppearance.applyStyleToPaint(context, paint, typeface);
        fallbackCallback.y(typeface, fontResolvedSynchronously);
    }
}
