package text.appearance;

import android.graphics.Typeface;

import com.google.android.gms.internal.measurement.x4;

/**
 * A {@link x4} implementation that can be canceled to prevent a provided {@link
 * TypefaceApplier}'s {@link TypefaceApplier#applyTypeface(Typeface)} method from being called.
 */
public final class CancellableTypefaceCallback extends x4 {
    /**
     * Once true, neither override forwards anything to the applier. Nothing in this class sets it
     * back to false.
     */
    public boolean cancelled;
    public final Typeface typeface;
    public final TypefaceApplier applier;

    public CancellableTypefaceCallback(TypefaceApplier applier, Typeface fallbackTypeface) {
        typeface = fallbackTypeface;
        this.applier = applier;
    }

    @Override
    public void x(int reason) {
        // Hands over the fallback typeface given at construction, not a loaded one. The reason
        // code is ignored.
        if (!cancelled) {
            applier.applyTypeface(typeface);
        }
    }

    @Override
    public void y(Typeface newTypeface, boolean userCache) {
        if (!cancelled) {
            applier.applyTypeface(newTypeface);
        }
    }
}
