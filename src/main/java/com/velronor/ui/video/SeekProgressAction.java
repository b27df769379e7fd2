/*
 * Immutable player event holding one float; equality and hashing both follow the float's bit
 * pattern, so they stay consistent.
 */
package com.velronor.ui.video;

import com.google.android.gms.internal.measurement.x4;

// Player event carrying the progress the user slid to.
public final class SeekProgressAction extends x4 {
    public final float progress;

    public SeekProgressAction(float progress) {
        this.progress = progress;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(progress);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SeekProgressAction)) {
            return false;
        }
        SeekProgressAction other = (SeekProgressAction) o;
        // Float.compare makes NaN equal NaN and 0.0f differ from -0.0f, matching floatToIntBits in
        // hashCode; two events built with 0.5f are equal.
        return Float.compare(progress, other.progress) == 0;
    }

    @Override
    public final String toString() {
        return "SlidProgress(progress=" + progress + ")";
    }
}
