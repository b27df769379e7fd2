/*
 * Finishes a TextAppearance font load and passes the result on. onFontLoaded applies textStyle to
 * the font, stores it, and passes it to callback.y with false. onFailed passes the reason to
 * callback.x and keeps the typeface already set.
 */
package text.appearance;

import android.graphics.Typeface;

import com.google.android.gms.internal.measurement.x4;

import fonts.IntListener;

/**
 * An {@link IntListener} implementation that is invoked when a {@link TextAppearance}'s
 * {@link Typeface} has been asynchronously loaded by {@link TextAppearance#loadFontAsync}.
 */
public final class FontLoadCallback extends IntListener {
    public final TextAppearance textAppearance;
    public final x4 callback;

    public FontLoadCallback(
            TextAppearance textAppearance,
            x4 callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public void onFontLoaded(Typeface typeface) {
        typeface =
                Typeface.create(
                        typeface,
                        textAppearance.textStyle);
        textAppearance.typeface = typeface;
        textAppearance.fontLoaded = true;
        callback.y(typeface, false);
    }

    @Override
    public void onFailed(int reason) {
        // fontLoaded is set on failure too, so getFont later returns the existing typeface and
        // does not try the load again.
        textAppearance.fontLoaded = true;
        callback.x(reason);
    }
}
