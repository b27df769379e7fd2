package text.appearance;

import android.graphics.Typeface;

/** An applier for resolved {@link Typeface} */
public interface TypefaceApplier {
    /** Applies the resolved {@link Typeface} to the corresponding font view(s). */
    void applyTypeface(Typeface typeface);
}
